/*
 * Drives the controller's progress dialog: what 0 dismisses it and clears its request handle, and
 * any other value shows it with the controller's loadingText.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.core.network.RequestInfo;

final class RequestMessageHandler extends Handler {
	final NetworkRequestController presenter;

	RequestMessageHandler(NetworkRequestController presenter) {
		super();
		this.presenter = presenter;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 0) {
			// Exceptions from dismiss or setRequestHandle are printed and swallowed.
			try {
				if (presenter.progressDialog != null) {
					presenter.progressDialog.dismiss();
				}
				presenter.progressDialog.setRequestHandle((RequestInfo) null);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			if (presenter.progressDialog != null) {
				presenter.progressDialog.showProgress(presenter.loadingText);
			}
		}
	}

}
