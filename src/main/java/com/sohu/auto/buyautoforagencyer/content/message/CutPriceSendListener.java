/*
 * Response callback for a cut-price request. It opens SendAcceptRecordActivity with the returned
 * quote and the bargaining item as extras.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.content.Intent;

import com.sohu.auto.buyautoforagencyer.content.im.SendAcceptRecordActivity;
import com.sohu.auto.buyautoforagencyer.model.CutPriceObject;
import com.sohu.auto.buyautoforagencyer.quote.CarQuoteResponse;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

final class CutPriceSendListener implements ResponseCallback {

	final MessageActivity activity;

	private final CutPriceObject item;

	CutPriceSendListener(MessageActivity activity, CutPriceObject item) {
		this.activity = activity;
		this.item = item;

	}

	@Override
	public final void onResponse(Response response) {
		// The cast assumes the request was built to yield a CarQuoteResponse; any other type
		// throws ClassCastException.
		CarQuoteResponse resp = (CarQuoteResponse) response;

		Intent intent = new Intent();
		intent.setClass(activity.context, SendAcceptRecordActivity.class);

		// Extra keys are plain strings, so the receiving screen has to read the same keys.
		intent.putExtra("PublicQuoteModel", resp.quoteInfo);

		intent.putExtra("CutPriceObject", item);

		activity.startActivity(intent);
	}

}
