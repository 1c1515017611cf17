/*
 * Closes the client detail screen from its back button, first offering a save dialog when the
 * activity reports edits.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;

//	修改客户信息 - 返回按钮 - 有修改时提示确认，否则关闭
final class BackClickListener implements View.OnClickListener {
	final ClientDetailActivity activity;

	BackClickListener(final ClientDetailActivity target) {
		this.activity = target;
	}

	@Override
	public final void onClick(View v) {
		v.setFocusable(true);
		v.setFocusableInTouchMode(true);
		// Taking focus onto the button fires the focus-change listeners of the edited field before
		// isModified is read.
		v.requestFocus();
		if (activity.isModified()) {
			activity.showSaveDialog();
		} else {
			activity.finish();
		}
	}
}
