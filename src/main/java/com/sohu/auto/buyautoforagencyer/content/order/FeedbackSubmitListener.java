/*
 * Click listener for the feedback submit button. Once the activity's price and time checks pass,
 * it normalises the typed price into the feedback detail and opens OrderConfirmActivity with the
 * order and feedback details.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

/***
 * 反馈提交
 */
final class FeedbackSubmitListener implements View.OnClickListener {
	// Activity依赖外部类
	final FeedbackActivity activity;

	// 构造函数
	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击响应逻辑
	 */
	@Override
	public void onClick(View v) {
		// The && skips validateTime when the price check fails.
		if (activity.validatePrice() && activity.validateTime()) {
			Intent intent = new Intent(activity, OrderConfirmActivity.class);
			intent.putExtra("isAll", false);
			intent.putExtra("orderDetail", activity.orderDetail);
			String price = activity.priceInput.getText().toString();
			if (price.contains("万")) {
				price = price.replaceAll("万", "");
			}
			try {
				// The 万 suffix is stripped and the value is reparsed, so "12万" becomes "12.0". A
				// parse failure shows a toast and returns before the screen starts. This line
				// needs feedbackDetail to be set.
				activity.feedbackDetail.carPrice = Float.parseFloat(price) + "";
			} catch (NumberFormatException e) {
				DialogUtils.showToast(activity.context, "您的输入不合法，请重新输入");
				e.printStackTrace();
				return;
			}
			intent.putExtra("feedbackDetail", activity.feedbackDetail);
			activity.startActivity(intent);
		}
	}
}
