/*
 * Click listener that asks requestClewAction for action 1 when isClickAllowed permits. Otherwise
 * it shows a short toast saying at most five clicks are allowed per minute. The count and time
 * window are kept in isClickAllowed.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.view.View;
import android.widget.Toast;

final class ContactDetailLimitedAction1Listener implements View.OnClickListener {
	final ContactDetailActivity contactDetailActivity;

	ContactDetailLimitedAction1Listener(ContactDetailActivity activity) {
		contactDetailActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (ContactDetailActivity.isClickAllowed(contactDetailActivity)) {
			ContactDetailActivity.requestClewAction(contactDetailActivity, 1);
		} else {
			Toast.makeText(contactDetailActivity.context, "一分钟内最多点击五次", Toast.LENGTH_SHORT).show();
		}
	}
}
