/*
 * Wraps a task's worker and, when it completes, turns the outcome into a message for
 * InternalHandler. A result is posted with MESSAGE_POST_RESULT and a cancellation with
 * MESSAGE_CANCEL.
 */
package com.sohu.auto.buyautoforagencyer.task;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * 任务实体
 */
final class TaskFuture extends FutureTask {

	final BackgroundTask owner;

	TaskFuture(final BackgroundTask owner, final Callable callable) {
		super(callable);
		this.owner = owner;
	}

	@Override
	protected void done() {
		Object result = null;
		try {
			result = get();
		} catch (final InterruptedException e) {
			Log.w("AsyncTask", e);
		} catch (final ExecutionException e) {
			// An exception from runInBackground is rethrown wrapped on the completing thread, and
			// no message is sent.
			throw new RuntimeException(
					"An error occured while executing doInBackground()",
					e.getCause());
		} catch (final CancellationException e) {
			BackgroundTask.internalHandler.obtainMessage(
					InternalHandler.MESSAGE_CANCEL,
					new TaskMessage(owner,(Object[]) null)).sendToTarget();
			return;
		} catch (final Throwable t) {
			throw new RuntimeException(
					"An error occured while executing doInBackground()", t);
		}
		// result becomes the single varargs element, so the handler reads it as params[0], even
		// when it stays null after an interrupt.
		BackgroundTask.internalHandler.obtainMessage(InternalHandler.MESSAGE_POST_RESULT,
				new TaskMessage(owner, result)).sendToTarget();
	}
}
