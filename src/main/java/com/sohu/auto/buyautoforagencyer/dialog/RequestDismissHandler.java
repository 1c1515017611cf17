/*
 * Ignores the message's what value: it hides the controller's progress dialog if it is showing,
 * then toasts the errorText that onError set before posting. hide keeps the dialog object for
 * later reuse.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.os.Handler;
import android.os.Message;

final class RequestDismissHandler extends Handler {
	final NetworkRequestController presenter;

	RequestDismissHandler(NetworkRequestController presenter) {
		super();
		this.presenter = presenter;
	}

	@Override
	public final void handleMessage(Message message) {
		if (presenter.progressDialog.isShowing()) {
			presenter.progressDialog.hide();
		}
		presenter.showToast(presenter.errorText);
	}
}
