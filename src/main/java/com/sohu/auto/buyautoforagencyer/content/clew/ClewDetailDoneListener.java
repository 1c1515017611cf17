package com.sohu.auto.buyautoforagencyer.content.clew;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ClewDetailDoneListener implements View.OnClickListener {
	final ClewDetailActivity activity;

	ClewDetailDoneListener(final ClewDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The result is set only when something changed. itemInContact is added when the contact
		// status differs from originalInContact; NewClewActivity reads this key.
		if (this.activity.hasChanges()) {
			Intent data = new Intent();
			if (!ClewDetailActivity.isSameText(
					this.activity.originalInContact,
					this.activity.clewDetail.contactStatus)) {// 原来录入通讯录与现在录入通讯录name不一样时，同步通过此key检测
				data.putExtra("itemInContact", true);
			}
			this.activity.setResult(Activity.RESULT_OK, data);
		}
		this.activity.finish();
	}
}
