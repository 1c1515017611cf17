/*
 * On click, dials the lead's phone through AppUtils.callPhone, then has ClewDetailActivity send a
 * call request with the app's manId and the lead's clewId.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.view.View;

import com.sohu.auto.buyautoforagencyer.util.AppUtils;

final class ClewDetailSubmitListener implements View.OnClickListener {
	final ClewDetailActivity activity;

	ClewDetailSubmitListener(final ClewDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.callPhone(this.activity.context, this.activity.clewDetail.phone);
		ClewDetailActivity.requestClewCall(this.activity, this.activity.app.manId,
				this.activity.clewDetail.clewId);
	}
}
