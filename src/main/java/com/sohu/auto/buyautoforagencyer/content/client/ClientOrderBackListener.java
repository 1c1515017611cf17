/*
 * Finishes the order screen from its back button without setting a result, so the caller sees
 * RESULT_CANCELED.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;

// Action for back
final class ClientOrderBackListener implements View.OnClickListener {
	final ClientOrderActivity activity;

	ClientOrderBackListener(final ClientOrderActivity target) {
		this.activity = target;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
