/*
 * OK handler for message 1: finishes every listed activity, which resets the refresh flags, then
 * starts LoginActivity using the handler's activity as context.
 */
package com.sohu.auto.buyautoforagencyer.base;

import android.content.Intent;
import android.view.View;

final class ReturnToLoginClickListener implements View.OnClickListener
{
	final BaseActivityHandler owner;

	ReturnToLoginClickListener(BaseActivityHandler activityHandler)
	{
		this.owner = activityHandler;
	}

	@Override
	public final void onClick(View v)
	{
		owner.activity.finishAllActivities();
		Intent intent = new Intent();
		intent.setClass(owner.activity.context, LoginActivity.class);
		owner.activity.startActivity(intent);
	}
}
