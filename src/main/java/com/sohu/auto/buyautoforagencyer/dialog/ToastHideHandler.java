/*
 * Moves the hide request from ToastHideTask's timer thread onto this handler's looper, where what
 * 0 hides the manager's floating toast if there is one.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.os.Handler;
import android.os.Message;

final class ToastHideHandler extends Handler {
	final ToastManager manager;

	ToastHideHandler(ToastManager toastManager) {
		super();
		this.manager = toastManager;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				if (manager.toast != null) {
					manager.toast.hide();
				}
				break;
		}
	}
}
