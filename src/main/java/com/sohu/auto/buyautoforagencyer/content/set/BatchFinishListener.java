/*
 * Click listener that finishes BatchModifyActivity, the screen it was constructed with, whenever
 * the attached view is clicked.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

/**
 * batch modify activity finish listener
 */
final class BatchFinishListener implements View.OnClickListener {
	final BatchModifyActivity activity;

	BatchFinishListener(final BatchModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
