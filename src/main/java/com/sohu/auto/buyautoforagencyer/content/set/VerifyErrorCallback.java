/*
 * Turns a verification error into message 1 on the activity's handler, carrying the text to show.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;
import com.sohu.auto.core.network.ErrorResponse;

/**
 * 验证的错误处理器
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:VerifyErrorCallback
 */
final class VerifyErrorCallback implements ErrorListener {
	final VerifyActivity activity;
	VerifyErrorCallback(VerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ErrorResponse errorResponse, RequestInfo requestInfo) {
		// A null errorResponse sends nothing; code 100005 gets a fixed no-verified-record text in
		// place of errorResponse's own message.
		if (errorResponse != null) {
			if (errorResponse.getCode() == 100005)
				activity.handler.sendMessage(activity.handler.obtainMessage(1, "没有已验证信息"));
			else
				activity.handler.sendMessage(activity.handler.obtainMessage(1, errorResponse.getMessage()));
		}
	}
}
