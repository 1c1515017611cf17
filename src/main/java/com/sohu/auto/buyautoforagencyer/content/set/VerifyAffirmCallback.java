/*
 * Ignores the response body and posts empty message 0 to the transaction confirmation activity's
 * handler, leaving the screen change to the handler's thread.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

/**
 * 认证确认交易的回调
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:VerifyAffirmCallback
 */
final class VerifyAffirmCallback implements ResponseCallback {
	final VerifyAffirmActivity activity;
	VerifyAffirmCallback(VerifyAffirmActivity activity) {
		this.activity = activity;
	}
	
	// 发送消息
	@Override
	public final void onResponse(Response response) {
		activity.handler.sendEmptyMessage(0);
	}

}
