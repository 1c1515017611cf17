package com.sohu.auto.buyautoforagencyer.content.clew;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;

/**
 * After an operation on an enquiry lead the first page is loaded again; that reply hides the
 * progress bar.
 */
final class EnquireClewOperateCallback implements ResponseCallback {
	final EnquireClewActivity activity;

	EnquireClewOperateCallback(EnquireClewActivity aActivity) { activity = aActivity; }

	@Override
	public void onResponse(Response data) {
		activity.reloadFirstPage();
	}

}
