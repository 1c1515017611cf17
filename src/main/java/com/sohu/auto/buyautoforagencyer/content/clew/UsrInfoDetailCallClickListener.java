/*
 * Call-button handler. It records an analytics event, then, only if checkSimState passes, uses the
 * lead's accurate flag to choose between loadInfo for accurate leads and requestUpdate for the
 * others.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.view.View;
import android.view.View.OnClickListener;

import com.umeng.analytics.MobclickAgent;

final class UsrInfoDetailCallClickListener implements OnClickListener {
	final UsrInfoDetailActivity activity;

	UsrInfoDetailCallClickListener(UsrInfoDetailActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.context, "B_ClueDetail_Call", "button");
		if (activity.checkSimState()) {
			if (activity.usrInfo.accurate) {
				activity.loadInfo();
			} else {
				activity.requestUpdate();
			}
		}

	}

}
