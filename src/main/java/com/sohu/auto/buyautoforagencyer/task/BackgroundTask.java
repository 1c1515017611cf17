/*
 * Runs one piece of work on a shared thread pool and reports back through a Handler. execute moves
 * the task from PENDING to RUNNING and submits its FutureTask. WorkerCallable then calls
 * runInBackground with the stored params, and TaskFuture forwards the outcome to InternalHandler,
 * which calls the callbacks.
 */
package com.sohu.auto.buyautoforagencyer.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 单一任务后台执行
 */
public abstract class BackgroundTask {

	private static final int CORE_POOL_SIZE = 5;
	private static final int MAXIMUM_POOL_SIZE = 128;
	private static final int KEEP_ALIVE = 10;

	/**
	 * This queue is effectively unbounded, and the pool only adds threads beyond the 5 core ones
	 * once the queue is full. In practice, at most 5 tasks run at once.
	 */
	private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(
			Integer.MAX_VALUE);
	private static final ThreadFactory threadFactory = new TaskThreadFactory();
	private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
			CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS,
			workQueue, threadFactory);
	static final InternalHandler internalHandler = new InternalHandler();
	volatile TaskStatus status = TaskStatus.PENDING;
	private final WorkerBase worker = new WorkerCallable(this);
	final FutureTask future = new TaskFuture(this, worker);

	/**
	 * 在后台线程中执行任务
	 * 
	 * @param params
	 *            传入的参数
	 * @return 运行结果
	 */
	protected abstract Object runInBackground(Object... params);

	/**
	 * 通知线程已准备执行doInBackground
	 */
	protected void onPreExecute() {
	}

	/**
	 * 任务被中断时调用
	 */
	protected static void onCancelled() {
	}

	/**
	 * 通知线程执行结束
	 * 
	 * @param result
	 *            后台执行的结果，任务被取消时为null
	 */
	protected void onPostExecute(final Object result) {
	}

	/**
	 * 开始执行后台线程
	 * 
	 * @param params
	 *            传入的参数
	 * @return 任务本身
	 */
	public final BackgroundTask execute(final Object... params) {
		// Each instance runs once. Status never returns to PENDING, and after a cancellation it
		// stays RUNNING, because only a posted result sets FINISHED.
		if (status != TaskStatus.PENDING) {
			switch (status) {
			case RUNNING:
				throw new IllegalStateException(
						"Cannot execute task: the task is already running.");
			case FINISHED:
				throw new IllegalStateException(
						"Cannot execute task: the task has already been executed "
								+ "(a task can be executed only once)");
			}
		}

		status = TaskStatus.RUNNING;

		// Params are stored before the future is submitted, so the pool thread sees them when
		// call() runs.
		worker.params = params;
		executor.execute(future);

		return this;
	}

}
