package com.sohu.auto.buyautoforagencyer.content.clew;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class ClewDetailPhoneListener implements View.OnClickListener {
	final ClewDetailActivity activity;

	ClewDetailPhoneListener(final ClewDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// A null or empty phone shows a toast, and the phone dialog is not shown.
		if (!TextUtils.isEmpty(this.activity.clewDetail.phone)) {
			ClewDetailActivity.showPhoneDialog(this.activity);
		} else {
			Toast.makeText(this.activity.context, "暂时无法获得电话号码",
					Toast.LENGTH_SHORT).show();
		}
	}
}
