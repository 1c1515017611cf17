/*
 * Response callback for a settings-screen request whose result is ignored: onResponse does
 * nothing, and the stored activity is never read here.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

/**
 * 设置界面请求的回调
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:AccountSetEmptyCallback
 */
final class AccountSetEmptyCallback implements ResponseCallback {
	final AccountSetActivity activity;
	AccountSetEmptyCallback(AccountSetActivity activity) {
		this.activity = activity;
	}
	
	// 空实现
	@Override
	public final void onResponse(Response response) {}

}
