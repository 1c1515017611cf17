/*
 * Runs task callbacks on the thread whose Looper this Handler is bound to. Each message carries a
 * TaskMessage, and its owner gets onPostExecute, onPreExecute or onCancelled according to the
 * message code.
 */
package com.sohu.auto.buyautoforagencyer.task;

import android.os.Handler;
import android.os.Message;

/**
 * 用消息传递数据，保证数据同步
 */
final class InternalHandler extends Handler {
	static final int MESSAGE_POST_RESULT = 1;
	static final int MESSAGE_PRE_EXECUTE = 2;
	static final int MESSAGE_CANCEL = 3;

	@Override
	public void handleMessage(final Message msg) {
		final TaskMessage result = (TaskMessage) msg.obj;
		switch (msg.what) {
		case MESSAGE_POST_RESULT:
			// 任务已取消时回调null
			result.owner.onPostExecute(result.owner.future.isCancelled() ? null
					: result.params[0]);
			// This is the only place where a task is marked FINISHED.
			result.owner.status = TaskStatus.FINISHED;
			break;
		case MESSAGE_PRE_EXECUTE:
			result.owner.onPreExecute();
			break;
		case MESSAGE_CANCEL:
			result.owner.onCancelled();
			break;
		}
	}
}
