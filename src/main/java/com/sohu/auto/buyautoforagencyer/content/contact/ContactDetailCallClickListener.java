package com.sohu.auto.buyautoforagencyer.content.contact;

import android.view.View;

import com.sohu.auto.buyautoforagencyer.util.AppUtils;

final class ContactDetailCallClickListener implements View.OnClickListener {
	final ContactDetailActivity contactDetailActivity;

	ContactDetailCallClickListener(ContactDetailActivity activity) {
		contactDetailActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		/*
		 * 拨号，请求通话记录
		 */
		AppUtils.callPhone(contactDetailActivity.context, contactDetailActivity.client.phone);
		// Records are requested right after the call starts, keyed by the app's manId and the
		// client's clientId, not phone.
		ContactDetailActivity.requestClientCallRecords(contactDetailActivity, contactDetailActivity.app.manId, contactDetailActivity.client.clientId);
	}
}
