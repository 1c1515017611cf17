/*
 * Close button on the caller card. It removes the floating view and nulls the reference, so
 * PhoneHandler's hide step then skips it.
 */
package com.sohu.auto.buyautoforagencyer.service;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final PhoneListenerService service;

	CancelClickListener(PhoneListenerService service) {
		super();
		this.service = service;
	}

	@Override
	public final void onClick(View v) {
		service.windowManager.removeView(service.view);
		service.view = null;
	}
}
