/*
 * Success callback for the agency list on the done-order screen. It stores the names on the shared
 * app object, overwriting any earlier list, and posts message 2 even when the list is null, so the
 * handler can draw the gifts.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import com.sohu.auto.buyautoforagencyer.agency.AgencyListResponse;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

/**
 * 经销商返回成功
 */
final class OrderDoneStoreCallback implements ResponseCallback {
	// 外部activity
	final OrderDoneDetailActivity activity;

	// 构造方法依赖外部的activity
	OrderDoneStoreCallback(OrderDoneDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * 经销商返回成功
	 */
	@Override
	public void onResponse(Response response) {
		AgencyListResponse agencyListResponse = (AgencyListResponse) response;

		activity.app.agencyNames = agencyListResponse.agencyNames;

		// 比对经销商是否获取
		activity.handler.sendEmptyMessage(2);
	}
}
