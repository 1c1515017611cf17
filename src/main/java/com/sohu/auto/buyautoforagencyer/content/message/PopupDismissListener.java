/*
 * Hides the activity's dimmed background whenever the popup reports a dismiss.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

	final OneToOneModelActivity activity;

	PopupDismissListener(OneToOneModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		activity.background.setVisibility(View.INVISIBLE);
	}

}
