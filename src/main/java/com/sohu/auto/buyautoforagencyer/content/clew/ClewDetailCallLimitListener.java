package com.sohu.auto.buyautoforagencyer.content.clew;

import android.view.View;
import android.widget.Toast;

final class ClewDetailCallLimitListener implements View.OnClickListener {
	final ClewDetailActivity activity;

	ClewDetailCallLimitListener(final ClewDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// isCallAllowed decides whether to go on. The toast says at most five clicks per minute, and
		// 2 (invalid) is passed to toggleState.
		if (ClewDetailActivity.isCallAllowed(this.activity)) {
			ClewDetailActivity.toggleState(this.activity, 2);
		} else {
			Toast.makeText(this.activity.context, "一分钟内最多点击五次",
					Toast.LENGTH_SHORT).show();
		}
	}
}
