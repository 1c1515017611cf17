/*
 * Closes the detail screen by finishing UsrInfoDetailActivity when the bound view is clicked.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.view.View;
import android.view.View.OnClickListener;

final class UsrInfoDetailCloseClickListener implements OnClickListener {
	final UsrInfoDetailActivity activity;

	UsrInfoDetailCloseClickListener(UsrInfoDetailActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
