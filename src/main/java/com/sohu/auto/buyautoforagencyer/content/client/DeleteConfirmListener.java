/*
 * Confirm button of the delete prompt; it only forwards to deleteOrder, which sends the delete
 * request.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;

//	trigger confirm delete 
final class DeleteConfirmListener implements View.OnClickListener {
	final ClientOrderActivity activity;

	DeleteConfirmListener(final ClientOrderActivity target) {
		this.activity = target;
	}

	@Override
	public final void onClick(View v) {
		activity.deleteOrder();

	}
}
