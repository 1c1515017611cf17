/*
 * Success callback for the agency list on the feedback screen. It stores the names on the shared
 * app object and posts message 3, where FeedbackHandler translates the gift options if the
 * feedback detail has already arrived.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import com.sohu.auto.buyautoforagencyer.agency.AgencyListResponse;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

/**
 * 经销商选择
 */
final class StoreSelectCallback implements ResponseCallback {
	// 外部activity
	final FeedbackActivity activity;

	// 构造方法依赖外部的activity
	StoreSelectCallback(FeedbackActivity activity) {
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
		activity.handler.sendEmptyMessage(3);
	}
}
