/*
 * Error path of BaseActivity.reLogin: any non-null error posts message 1, whose OK returns to
 * LoginActivity; a null error is ignored.
 */
package com.sohu.auto.buyautoforagencyer.base;

import android.os.Message;

import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;
import com.sohu.auto.core.network.ErrorResponse;

final class LoginErrorCallback implements ErrorListener
{
	final BaseActivity activity;

	LoginErrorCallback(BaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onError(ErrorResponse errorData, RequestInfo requestInfo)
	{
		if (errorData != null)
		{
			Message msg = activity.messageHandler.obtainMessage(1, "用户名或密码错误，请退出重新登录");
			activity.messageHandler.sendMessage(msg);
		}
	}
}
