/*
 * Handler for OrderConfirmActivity whose only message, 0, is posted by OrderConfirmSuccessCallback
 * after feedback is submitted. It shows a success toast and returns to TabOrderActivity.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

final class OrderConfirmHandler extends Handler {
	// 外部Activity
	final OrderConfirmActivity activity;

	// 构造函数
	OrderConfirmHandler(OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			DialogUtils.showToast(activity, "反馈成功");
			
			Intent intent = new Intent(activity, TabOrderActivity.class);
			// CLEAR_TOP finishes the activities above an existing TabOrderActivity, so the screens
			// opened after it leave the stack.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
