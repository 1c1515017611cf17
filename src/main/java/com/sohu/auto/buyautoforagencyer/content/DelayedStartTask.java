/*
 * Runs one second after the main screen is created. It asks the handler to check for an update
 * when checkUpdate is set, then sends a message request whose reply MessTypeCallback handles.
 */
package com.sohu.auto.buyautoforagencyer.content;

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.account.MessageRequest;

final class DelayedStartTask implements Runnable {
	final MainActivity activity;

	DelayedStartTask(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void run() {
		// 检测升级
		if (activity.checkUpdate) {
			activity.handler.sendEmptyMessage(0);
		}

		// 获取信息提示状态
		String id = activity.app.manId;
		// Saved status, 0 until MessTypeCallback writes 1.
		int status = activity.prefs.getInt("messType", 0);
		MessageRequest request = new MessageRequest("110000", id, status);
		RequestManager.getInstance().execute(request, new MessTypeCallback(activity), null, null);
	}
}
