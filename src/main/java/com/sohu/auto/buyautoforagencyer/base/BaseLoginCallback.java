/*
 * Handles the reply to BaseActivity.reLogin. While auto-login is enabled, a reply with both token
 * and manId updates the session fields and clientId, clears the relogin flag and resends any
 * pending request. Otherwise it clears the flag and posts message 1, sending the user back to
 * login.
 */
package com.sohu.auto.buyautoforagencyer.base;

import android.os.Message;
import android.text.TextUtils;

import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.account.LoginResponse;
import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

final class BaseLoginCallback implements ResponseCallback
{
	final BaseActivity activity;

	BaseLoginCallback(BaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(Response response)
	{
		// After a logout (isAutoLogin false) a relogin that answers late does not log the user back
		// in, as the poll logs in only while isAutoLogin holds.
		if (!activity.app.getPreferences().getBoolean("isAutoLogin", false))
		{
			return;
		}
		LoginResponse lRes = (LoginResponse) response;
		if (!TextUtils.isEmpty(lRes.token) && !TextUtils.isEmpty(lRes.manId))
		{
			activity.app.token = lRes.token;
			activity.app.manId = lRes.manId;
			activity.app.dealerId = lRes.dealerId;

			// Rebuilt from the new token, e.g. token abc and imei 123 give "&token=abc&imei=123".
			AutoAgencyerApplication.clientId = "&token=" + activity.app.token + "&imei=" + RequestManager.getInstance().imei;

			RequestManager.getInstance().setReloginRequired(false);
			if (RequestManager.getInstance().getPendingRequest() != null)
			{
				RequestManager.getInstance().resend(RequestManager.getInstance().getPendingRequest());
			}
		}
		else
		{
			// The flag is cleared on failure too, so onResume does not submit relogins again and
			// again.
			RequestManager.getInstance().setReloginRequired(false);
			Message msg = activity.messageHandler.obtainMessage(1, "无法获得销售信息, 请于客服联系");
			activity.messageHandler.sendMessage(msg);
		}
	}
}
