/*
 * Closes the AddQuoteModelActivity it was built with, whatever view was clicked.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

	final AddQuoteModelActivity activity;

	FinishClickListener(AddQuoteModelActivity activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		activity.finish();
	}

}
