/*
 * Callable whose params are set by BackgroundTask.execute before the task is submitted.
 */
package com.sohu.auto.buyautoforagencyer.task;

import java.util.concurrent.Callable;

/**
 * 工作基类
 */
abstract class WorkerBase implements Callable {
	Object[] params;
}
