/*
 * Click listener on the message screen that opens TabOrderActivity with an explicit intent and no
 * extras; MessageActivity is not finished.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyautoforagencyer.content.order.TabOrderActivity;

final class MessageOrderClickListener implements View.OnClickListener {

	final MessageActivity activity;

	MessageOrderClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent in = new Intent(activity, TabOrderActivity.class);
		activity.startActivity(in);
	}

}
