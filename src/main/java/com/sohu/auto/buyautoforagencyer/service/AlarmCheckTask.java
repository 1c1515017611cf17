/*
 * Runs once on a timer thread: polls the unread count when a manId is set, otherwise tries
 * auto-login, then cancels the receiver's timer and releases its wake lock.
 */
package com.sohu.auto.buyautoforagencyer.service;

import java.util.TimerTask;

final class AlarmCheckTask extends TimerTask {
	final AlarmManagerBroadcastReceiver receiver;

	AlarmCheckTask(AlarmManagerBroadcastReceiver receiver) {
		super();
		this.receiver = receiver;
	}
	@Override
	public final void run() {
		if (receiver.app.manId != null) {
			// 获取新消息数
			receiver.requestMessageCount();
		} else {
			// 自动登录
			receiver.autoLogin();
		}
		if (receiver.timer != null) {
			receiver.timer.cancel();
		}
		// Release the lock
		receiver.wl.release();
	}

}
