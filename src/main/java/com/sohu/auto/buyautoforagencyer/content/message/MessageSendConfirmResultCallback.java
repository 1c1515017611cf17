/*
 * On a cut-price reply it copies the returned id, time and priceN into the activity's orderExtra,
 * orderNote and orderType, then posts what 0.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import com.sohu.auto.buyautoforagencyer.agency.api.CutPriceResponse;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

final class MessageSendConfirmResultCallback implements ResponseCallback {

	final MessageSendConfirmActivity activity;

	MessageSendConfirmResultCallback(MessageSendConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Response response) {
		CutPriceResponse resp = (CutPriceResponse) response;
		activity.orderExtra = resp.curPriceId;
		activity.orderNote = resp.cutPriceTime;
		activity.orderType = resp.priceN;
		// The fields are set before the message is sent, because the handler reads them when it
		// builds and saves the message.
		activity.handler.sendEmptyMessage(0);
	}

}
