/*
 * Opens AddRemarkActivity as type 1 for the shown lead, passing clewDetail and expecting a result
 * under request code 0.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.content.Intent;
import android.view.View;

final class ClewDetailEditRemarkListener implements View.OnClickListener {
	final ClewDetailActivity activity;

	ClewDetailEditRemarkListener(final ClewDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Cleared here, unlike the type 10 path in ClewDetailRemarkListener, which sets the flag.
		this.activity.pendingAddRecord = false;
		Intent remarkIntent = new Intent(this.activity.context,
				AddRemarkActivity.class);
		remarkIntent.putExtra("type", 1);
		remarkIntent.putExtra("clewDetail", this.activity.clewDetail);
		this.activity.startActivityForResult(remarkIntent, 0);
	}
}
