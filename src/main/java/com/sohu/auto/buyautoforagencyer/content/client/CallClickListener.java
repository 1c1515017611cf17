/*
 * Records an analytics event for the call button, then hands control to the activity's
 * fetchClient.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

//	拨打电话按钮
final class CallClickListener implements View.OnClickListener {
	final ClientDetailActivity activity;

	CallClickListener(final ClientDetailActivity target) {
		this.activity = target;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity.context, "B_CustDetail_Call", "button");
		activity.fetchClient();
	}
}
