/*
 * Counts from 1 across all threads the factory makes; the counter is atomic, so threads created at
 * the same moment never get the same number.
 */
package com.sohu.auto.buyautoforagencyer.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool's threads "BackgroundTask #n".
 */
final class TaskThreadFactory implements ThreadFactory {
	private final AtomicInteger count = new AtomicInteger(1);

	@Override
	public final Thread newThread(Runnable r) {
		return new Thread(r, "BackgroundTask #" + count.getAndIncrement());
	}
}
