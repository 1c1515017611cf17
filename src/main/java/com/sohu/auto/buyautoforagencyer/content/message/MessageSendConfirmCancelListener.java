/*
 * Cancel button of the send-confirm screen: it only calls finish, so no result is set by this
 * listener.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.view.View;

final class MessageSendConfirmCancelListener implements View.OnClickListener {

	final MessageSendConfirmActivity activity;

	MessageSendConfirmCancelListener(MessageSendConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
