/*
 * Start-button handler for LoginActivity's first-use guide dialog; onClick performs no action.
 */
package com.sohu.auto.buyautoforagencyer.base;

import android.view.View;

final class FirstUseClickListener implements View.OnClickListener
{
	final LoginActivity activity;

	FirstUseClickListener(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
	}
}
