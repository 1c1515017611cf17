/*
 * When the attached view gains focus, calls the activity's autoFillAcquisitionTax; losing focus
 * does nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.view.View;

final class OnFocusHidePanelListener implements View.OnFocusChangeListener {

	final OneToOneModelActivity activity;

	OnFocusHidePanelListener(OneToOneModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.autoFillAcquisitionTax();
		}
	}

}
