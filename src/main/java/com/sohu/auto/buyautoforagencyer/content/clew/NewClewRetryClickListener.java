/*
 * A retry sets pending before reloading currentState, so NewClewHandler reattaches the adapter
 * when the load succeeds even though the state has not changed.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.view.View;
import android.view.View.OnClickListener;

final class NewClewRetryClickListener implements OnClickListener {
	final NewClewActivity activity;

	NewClewRetryClickListener(NewClewActivity aActivity) { activity = aActivity; }

	@Override
	public void onClick(View v) {
		activity.pending = true;
		activity.loadClewsByState(activity.currentState);
	}
}
