/*
 * Closes the client detail screen directly, without checking for edits and without setting a
 * result.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;

//	关闭客户详情
final class CloseClickListener implements View.OnClickListener {
	final ClientDetailActivity activity;

	CloseClickListener(final ClientDetailActivity target) {
		this.activity = target;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
