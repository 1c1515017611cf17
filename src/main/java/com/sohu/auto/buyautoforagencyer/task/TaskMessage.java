/*
 * Pairs the task that receives a Handler callback with the values for that callback.
 */
package com.sohu.auto.buyautoforagencyer.task;

/**
 * 在线程间传递消息实体类
 */
final class TaskMessage {
	final BackgroundTask owner;
	final Object[] params;

	TaskMessage(final BackgroundTask owner, final Object... params) {
		this.owner = owner;
		this.params = params;
	}
}
