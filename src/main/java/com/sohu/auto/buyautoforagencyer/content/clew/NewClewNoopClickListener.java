/*
 * Click listener for NewClewActivity with an empty onClick, so clicks on its view cause no action.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.view.View;
import android.view.View.OnClickListener;

final class NewClewNoopClickListener implements OnClickListener {
	final NewClewActivity activity;

	NewClewNoopClickListener(NewClewActivity aActivity) { activity = aActivity; }

	@Override
	public void onClick(View v) {
	}
}
