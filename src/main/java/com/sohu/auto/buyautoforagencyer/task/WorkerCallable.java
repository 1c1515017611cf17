/*
 * Calls the owning task's runInBackground with the stored params, on a pool thread lowered to
 * background priority.
 */
package com.sohu.auto.buyautoforagencyer.task;

import android.os.Process;

/**
 * 工作类
 */
final class WorkerCallable extends WorkerBase {
	final BackgroundTask owner;

	WorkerCallable(final BackgroundTask owner) {
		this.owner = owner;
	}

	@Override
	public Object call() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		return owner.runInBackground(params);
	}
}
