/*
 * Success callback for the guide-price request. It stores the returned price on the activity and
 * posts message 0, which shows the price with the 万 unit and copies it into the order detail.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.text.TextUtils;

import com.sohu.auto.buyautoforagencyer.agency.api.GuidePriceResponse;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

/**
 * 获取指导价格成功
 */
final class FeedbackPriceCallback implements ResponseCallback {
	// 外部activity
	final FeedbackActivity activity;

	// 构造方法依赖外部的activity
	FeedbackPriceCallback(FeedbackActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 获取指导价格的成功返回
	 */
	@Override
	public void onResponse(Response response) {
		GuidePriceResponse guidePriceResponse=(GuidePriceResponse)response;
		
		activity.referencePrice=guidePriceResponse.guidePrice;
		// An empty or null price is still stored but posts nothing, so the label keeps its
		// previous text.
		if(!TextUtils.isEmpty(activity.referencePrice)){
			activity.handler.sendEmptyMessage(0);
		}
	}
}
