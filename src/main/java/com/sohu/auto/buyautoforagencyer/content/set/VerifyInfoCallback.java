/*
 * Takes the PrivilegeDetail out of an OfferDetailResult and posts it as message 0 to the
 * verification activity's handler, which chooses the next screen from it.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.model.PrivilegeDetail;
import com.sohu.auto.buyautoforagencyer.result.quotetitle.OfferDetailResult;

/**
 * 验证信息的回调
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:VerifyInfoCallback
 */
final class VerifyInfoCallback implements ResponseCallback {
	final VerifyActivity activity;
	VerifyInfoCallback(VerifyActivity activity) {
		this.activity = activity;
	}
	
	// 收集返回值，发送消息
	@Override
	public final void onResponse(Response response) {
		OfferDetailResult offerDetailResult = (OfferDetailResult) response;
		PrivilegeDetail detail = offerDetailResult.detail;
    	// A null detail is still posted; VerifyMessageHandler's case 0 answers it with a toast
    	// instead of navigating.
    	activity.handler.sendMessage(activity.handler.obtainMessage(0,detail));
	}
}
