/*
 * Completes auto-login. When the response carries both a token and a manId, it stores the session
 * on the application and rebuilds the shared clientId fragment from the token and the
 * RequestManager imei. It then polls the unread count and posts message 0 to fetch the client
 * list. Any other response is ignored, so the next alarm tries to log in again.
 */
package com.sohu.auto.buyautoforagencyer.service;

import android.text.TextUtils;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.account.LoginResponse;

final class LoginCallback implements ResponseCallback {
	final AlarmManagerBroadcastReceiver receiver;

	LoginCallback(AlarmManagerBroadcastReceiver receiver) {
		super();
		this.receiver = receiver;
	}

	@Override
	public final void onResponse(Response response) {
		LoginResponse loginResponse = (LoginResponse) response;
		if (!TextUtils.isEmpty(loginResponse.token) && !TextUtils.isEmpty(loginResponse.manId)) {
			// 登录成功，保存登录信息
			receiver.app.token = loginResponse.token;
			receiver.app.manId = loginResponse.manId;
			receiver.app.dealerId = loginResponse.dealerId;
			receiver.app.manName = loginResponse.manName;
			AutoAgencyerApplication.clientId = "&token=" + receiver.app.token + "&imei="
					+ RequestManager.getInstance().imei;
			// 自动登录成功获取新消息条数
			receiver.requestMessageCount();
			
			// 获取客户列表
			receiver.handler.sendEmptyMessage(0);
		}
	}

}
