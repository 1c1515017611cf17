/*
 * Ignores the response body and posts empty message 0 to the bargain confirmation activity's
 * handler, so the screen update runs on the handler's thread.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

/**
 * 认证确认还价的回调
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:VerifyAffirmBargainCallback
 */
final class VerifyAffirmBargainCallback implements ResponseCallback {
	final VerifyAffirmBargainActivity activity;
	VerifyAffirmBargainCallback(VerifyAffirmBargainActivity activity) {
		this.activity = activity;
	}
	
	// 发送消息
	@Override
	public final void onResponse(Response response) {
		activity.handler.sendEmptyMessage(0);
	}

}
