/*
 * Placeholder click listener: onClick does nothing, so the view it is attached to takes clicks
 * without any action.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.view.View;

/**
 * 点击事件占位空函数
 * 
 */
final class ClewDetailNoOpListener implements View.OnClickListener {
	final ClewDetailActivity activity;

	ClewDetailNoOpListener(final ClewDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

	}
}
