/*
 * Handles the reply to a car-style list request. It stores the styles and total on the QuoteModel
 * at the captured position and marks it loaded, so expanding the row again skips the request. It
 * then posts message 0 so the adapter redraws on the handler's thread.
 */
package com.sohu.auto.buyautoforagencyer.content.set.adapter;

import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.model.QuoteModel;
import com.sohu.auto.buyautoforagencyer.quote.CarStyleListResponse;

final class QuotePriceCallback implements ResponseCallback {

	final CarTypeAdapter adapter;
	private final int position;

	QuotePriceCallback(CarTypeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onResponse(Response response) {
		CarStyleListResponse rs = (CarStyleListResponse) response;
		((QuoteModel) adapter.items.get(position)).carStyles = rs.carStyles;
		((QuoteModel) adapter.items.get(position)).total = rs.total;
		((QuoteModel) adapter.items.get(position)).loaded = true;
		adapter.handler.sendEmptyMessage(0);
	}
}
