/*
 * Reads the picUrl field of the settings request's result and, when it is neither null nor empty,
 * posts it as message 1 to the activity's handler so the UI thread can use it.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.text.TextUtils;

import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.result.quotetitle.PicUrlResult;

/**
 * 设置界面获取数据的回调
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:AccountSetNameCallback
 */
final class AccountSetNameCallback implements ResponseCallback {
	final AccountSetActivity activity;
	AccountSetNameCallback(AccountSetActivity activity) {
		this.activity = activity;
	}
	
	// 收集返回数据，如果不为空，则发送消息
	@Override
	public final void onResponse(Response response) {
		// The response is cast to PicUrlResult, so any other response type throws
		// ClassCastException.
		String name = ((PicUrlResult) response).picUrl;
		if (!TextUtils.isEmpty(name))
			activity.handler.sendMessage(activity.handler.obtainMessage(1, name));
	}
}
