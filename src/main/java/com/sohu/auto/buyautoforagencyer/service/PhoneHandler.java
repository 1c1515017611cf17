/*
 * Makes card changes on the handler's thread. Message 0 shows the card for the ClientInfo in obj,
 * and message 1 removes the view if one is shown.
 */
package com.sohu.auto.buyautoforagencyer.service;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyautoforagencyer.model.ClientInfo;

final class PhoneHandler extends Handler {
	final PhoneListenerService service;

	PhoneHandler(PhoneListenerService service) {
		super();
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			service.showIncomingView((ClientInfo) msg.obj);
			break;
		case 1:
			if (service.view != null) {
				service.windowManager.removeView(service.view);
				service.view = null;
			}
			break;
		default:
			break;
		}

	}
}
