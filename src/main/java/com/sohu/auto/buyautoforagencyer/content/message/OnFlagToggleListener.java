/*
 * Mirrors the visibility reported by an OnVisibilityChangeListener source into the activity's
 * insureEnabled flag: visible sets it true, hidden sets it false.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import com.sohu.auto.buyautoforagencyer.content.view.OnVisibilityChangeListener;

final class OnFlagToggleListener implements OnVisibilityChangeListener {

	final OneToOneModelActivity activity;

	OnFlagToggleListener(OneToOneModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onVisibilityChanged(boolean visible) {
		if (visible) {
			activity.insureEnabled = true;

		} else {
			activity.insureEnabled = false;
		}
	}

}
