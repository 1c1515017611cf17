/*
 * When the attached view gains focus, calls the activity's autoFillInvoicePrice; losing focus does
 * nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.view.View;

final class OnFocusShowPanelListener implements View.OnFocusChangeListener {

	final OneToOneModelActivity activity;

	OnFocusShowPanelListener(OneToOneModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.autoFillInvoicePrice();
		}
	}

}
