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
		// callLimit() decides whether to go on. The toast says at most five clicks per minute, and
		// 2 is passed to the SIM check.
		if (this.activity.callLimit()) {
			this.activity.checkCallPhoneSimState(2);
		} else {
			Toast.makeText(this.activity.context, "一分钟内最多点击五次",
					Toast.LENGTH_SHORT).show();
		}
	}
}
