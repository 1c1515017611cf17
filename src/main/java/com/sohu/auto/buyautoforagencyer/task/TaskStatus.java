package com.sohu.auto.buyautoforagencyer.task;

/**
 * 指示任务执行状况
 */
public enum TaskStatus {
	/**
	 * 任务正在计划中
	 */
	PENDING,
	/**
	 * 任务执行中
	 */
	RUNNING,
	/**
	 * 任务结束了
	 */
	FINISHED
}
