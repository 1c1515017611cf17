/*
 * Success callback for the feedback-detail request. It takes the car info from the response as the
 * activity's feedback detail and, only when that is present, posts message 1 so FeedbackHandler
 * fills the form.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import com.sohu.auto.buyautoforagencyer.agency.api.CarStyleInfoResponse;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

/**
 * 获取反馈详细信息
 */
final class FeedbackDetailCallback implements ResponseCallback {
	// 外部activity
	final FeedbackActivity activity;

	// 构造方法依赖外部的activity
	FeedbackDetailCallback(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response response) {
		CarStyleInfoResponse carStyleInfoResponse = (CarStyleInfoResponse) response;

		// 从CarStyleInfoResponse中获取FeedbackDetail
		activity.feedbackDetail = carStyleInfoResponse.carInfo;

		// Message 1 dereferences the detail, and the assignment above can store null, so this
		// check must stay.
		if(activity.feedbackDetail!=null){
			activity.handler.sendEmptyMessage(1);
		}
	}
}
