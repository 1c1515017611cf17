/*
 * Timer job that posts message 1, so the card is removed on the handler's thread.
 */
package com.sohu.auto.buyautoforagencyer.service;

import java.util.TimerTask;

final class HideTask extends TimerTask {
	final PhoneListenerService service;

	HideTask(PhoneListenerService service) {
		super();
		this.service = service;
	}

	@Override
	public final void run() {
		service.handler.sendEmptyMessage(1);
	}

}
