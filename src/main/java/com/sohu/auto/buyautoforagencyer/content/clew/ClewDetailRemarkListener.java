package com.sohu.auto.buyautoforagencyer.content.clew;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

final class ClewDetailRemarkListener implements View.OnClickListener {
	final ClewDetailActivity activity;

	ClewDetailRemarkListener(final ClewDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// With no name yet, this sets pendingAddRecord and opens AddRemarkActivity as type 10
		// with request code 0. Otherwise it submits the record at once with the current memo and
		// name.
		if (TextUtils.isEmpty(this.activity.clewDetail.name)) {
			this.activity.pendingAddRecord = true;
			Intent remarkIntent = new Intent(this.activity.context,
					AddRemarkActivity.class);
			remarkIntent.putExtra("type", 10);
			remarkIntent.putExtra("clewDetail", this.activity.clewDetail);
			this.activity.startActivityForResult(remarkIntent, 0);
		} else {
			this.activity.submitCallRecord(this.activity.app.manId,
					this.activity.clewDetail.clewId,
					this.activity.clewDetail.memo,
					this.activity.clewDetail.name);
		}
	}
}
