/*
 * Handles the settings screen's logout click in a fixed order. It clears the notification and
 * sends the account request, logs an analytics event, finishes all activities and opens the login
 * screen, then turns off auto-login and clears the session fields.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.sohu.auto.buyautoforagencyer.base.LoginActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置界面的“退出登录”事件
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:AccountSetLogoutListener
 */
final class AccountSetLogoutListener implements View.OnClickListener {
	final AccountSetActivity activity;
	AccountSetLogoutListener(AccountSetActivity activity) {
		this.activity = activity;
	}
	
	// 所有的Activity都finish掉，跳至登录界面
	@Override
	public final void onClick(View v) {
		// The notification is cleared and the account ping sent first, while this activity is
		// still active.
		AccountSetActivity.cancelNotification(activity);
		AccountSetActivity.requestAccountCode(activity);
		MobclickAgent.onEvent(activity.context, "B_Exit", "button");		
		activity.finishAllActivities();
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		//设置已经退出登录
		SharedPreferences.Editor editor = activity.prefs.edit();
		// commit writes synchronously, so the disabled auto-login flag is stored before the
		// session fields are cleared.
		editor.putBoolean("isAutoLogin", false);
		editor.commit();
		// User info, manId and token are cleared last, after every call above that takes the
		// activity.
		activity.app.userInfo = null;
		activity.app.manId = activity.app.token = null;
	}
}
