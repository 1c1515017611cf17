/*
 * Handles the reply to LoginActivity.requestLogin. A reply with non-empty token and manId copies
 * the profile fields into the application, rebuilds clientId, posts message 2 and calls reLogin.
 * Any other reply posts message 3 and stores nothing.
 */
package com.sohu.auto.buyautoforagencyer.base;

import android.text.TextUtils;

import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.account.LoginResponse;
import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

final class LoginResultCallback implements ResponseCallback
{
	final LoginActivity activity;

	LoginResultCallback(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(Response response)
	{
		LoginResponse loginResponse = (LoginResponse) response;
		if (!TextUtils.isEmpty(loginResponse.token) && !TextUtils.isEmpty(loginResponse.manId))
		{
			activity.app.token = loginResponse.token;
			activity.app.manId = loginResponse.manId;
			activity.app.manName = loginResponse.manName;
			activity.app.picUrl = loginResponse.picUrl;
			activity.app.mobilePhone = loginResponse.mobilePhone;
			activity.app.dealerId = loginResponse.dealerId;
			activity.app.dealerName = loginResponse.dealerName;

			AutoAgencyerApplication.clientId = "&token=" + activity.app.token + "&imei=" + RequestManager.getInstance().imei;
			// Message 2 is queued, so reLogin below is submitted before the credentials are saved
			// and the screen changes.
			activity.handler.sendEmptyMessage(2);

			activity.reLogin();
		}
		else
		{
			activity.handler.sendEmptyMessage(3);
		}
	}
}
