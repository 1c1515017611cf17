/*
 * Success callback for the done-order detail request. It stores the response's order info as the
 * activity's feedback detail and posts message 1 only when that info is present, because
 * OrderDoneDetailHandler case 1 reads its fields without a null check.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import com.sohu.auto.buyautoforagencyer.agency.api.OrderDetailResponse;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

/**
 * 获取反馈详细信息
 */
final class OrderDoneDetailCallback implements ResponseCallback {
	// 外部activity
	final OrderDoneDetailActivity activity;

	// 构造方法依赖外部的activity
	OrderDoneDetailCallback(OrderDoneDetailActivity activity) {
		this.activity = activity;
	}

	// 订单详情数据回来
	@Override
	public void onResponse(Response response) {
		OrderDetailResponse detailResponse=(OrderDetailResponse)response;
		
		activity.feedbackDetail=detailResponse.orderInfo;
		
		if(activity.feedbackDetail!=null){
			activity.handler.sendEmptyMessage(1);
		}
	}
}
