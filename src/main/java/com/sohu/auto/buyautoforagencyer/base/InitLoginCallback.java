/*
 * Handles the startup auto-login reply. A reply with non-empty token and manId copies the profile
 * fields into the application, rebuilds clientId and sets updated so the splash goes to
 * MainActivity. It then turns off the photo cache if the avatar URL changed and calls reLogin. Any
 * other reply changes nothing, so the splash goes to LoginActivity.
 */
package com.sohu.auto.buyautoforagencyer.base;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.account.LoginResponse;
import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

final class InitLoginCallback implements ResponseCallback
{
	final InitActivity activity;

	InitLoginCallback(InitActivity activity)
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
			activity.app.dealerId = loginResponse.dealerId;
			activity.app.manName = loginResponse.manName;
			activity.app.picUrl = loginResponse.picUrl;
			activity.app.mobilePhone = loginResponse.mobilePhone;
			activity.app.dealerName = loginResponse.dealerName;

			AutoAgencyerApplication.clientId = "&token=" + activity.app.token + "&imei=" + RequestManager.getInstance().imei;

			// Must be set before the 3000 ms timer fires to take effect.
			activity.updated = true;

			// 头像地址变化时不再使用缓存的图片
			if (!activity.picUrl.equals(activity.app.picUrl))
			{
				SharedPreferences.Editor editor = activity.prefs.edit();
				editor.putBoolean("isUsePhotoCache", false);
				editor.commit();
			}

			// Submits a second login through RequestManager.submit, whose reply BaseLoginCallback
			// handles.
			activity.reLogin();
		}
	}
}
