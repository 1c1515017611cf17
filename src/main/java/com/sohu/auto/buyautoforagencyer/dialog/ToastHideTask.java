/*
 * Scheduled by ToastManager.showToast, it runs on the Timer's thread and only posts message 0 to
 * the manager's hideHandler.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import java.util.TimerTask;

final class ToastHideTask extends TimerTask {
	final ToastManager manager;

	ToastHideTask(ToastManager toastManager) {
		super();
		manager = toastManager;
	}

	@Override
	public final void run() {
		manager.hideHandler.sendEmptyMessage(0);
	}
}
