package com.sohu.auto.buyautoforagencyer.content.message;

import com.sohu.auto.buyautoforagencyer.content.view.OnVisibilityChangedListener;

final class OnFlagToggleListener implements OnVisibilityChangedListener {

	final OneToOneModelActivity activity;

	OnFlagToggleListener(OneToOneModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onVisibilityChanged(boolean visible) {
		// insureEnabled follows the latest reported visibility: true when shown, false when
		// hidden.
		if (visible) {
			activity.insureEnabled = true;

		} else {
			activity.insureEnabled = false;
		}
	}

}
