/*
 * Click handler for message 0 alerts; onClick is empty, so the click adds no action of its own.
 */
package com.sohu.auto.buyautoforagencyer.base;

import android.view.View;

final class DismissClickListener implements View.OnClickListener
{
	final BaseActivityHandler owner;

	DismissClickListener(BaseActivityHandler activityHandler)
	{
		this.owner = activityHandler;
	}

	@Override
	public final void onClick(View v)
	{
	}
}
