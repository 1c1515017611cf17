/*
 * On the guide3 page's start button, cancels the guide dialog first and then, if a start listener
 * was set, forwards the click to it with the start button as the view.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.view.View;
import android.widget.Button;

final class NoviceGuideStartClickListener implements View.OnClickListener {
	final NoviceGuideAdapter adapter;
	private final Button startButton;

	NoviceGuideStartClickListener(NoviceGuideAdapter NoviceGuideAdapter, Button startButton) {
		this.adapter = NoviceGuideAdapter;
		this.startButton = startButton;
	}

	@Override
	public final void onClick(View view) {
		adapter.dialog.cancel();
		if (adapter.dialog.startClickListener != null) {
			adapter.dialog.startClickListener.onClick(startButton);
		}
	}
}
