/*
 * Opens AddRemarkActivity as type 0 for the shown lead, passing clewDetail and expecting a result
 * under request code 0.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.content.Intent;
import android.view.View;

final class ClewDetailAddRemarkListener implements View.OnClickListener {
	final ClewDetailActivity activity;

	ClewDetailAddRemarkListener(final ClewDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Cleared here, unlike the type 10 path in ClewDetailRemarkListener, which sets the flag.
		this.activity.pendingAddRecord = false;
		Intent remarkIntent = new Intent(this.activity.context,
				AddRemarkActivity.class);
		remarkIntent.putExtra("type", 0);
		remarkIntent.putExtra("clewDetail", this.activity.clewDetail);
		this.activity.startActivityForResult(remarkIntent, 0);
	}
}
