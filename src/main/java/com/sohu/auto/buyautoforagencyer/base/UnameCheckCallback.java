package com.sohu.auto.buyautoforagencyer.base;

import android.text.TextUtils;

import com.sohu.auto.buyautoforagencyer.account.AuthCodeResponse;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

/**
 * Keeps the auth code for the name being logged in (LoginRequest reads the "authcode" pref).
 */
final class UnameCheckCallback implements ResponseCallback
{
	final LoginActivity activity;

	UnameCheckCallback(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(Response response)
	{
		String authCode = ((AuthCodeResponse) response).authCode;
		if (!TextUtils.isEmpty(authCode))
		{
			activity.authCode = authCode;
			activity.prefs.edit().putString("authcode", authCode).commit();
			activity.handler.sendEmptyMessage(0);
		}
		else
		{
			activity.handler.sendEmptyMessage(1);
		}
	}
}
