/*
 * Ends the order screen after a delete: message 0 sets RESULT_OK and finishes the activity, and
 * all other message codes are ignored.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

// 删除车款订单后返回
final class ClientOrderHandler extends Handler {
	final ClientOrderActivity activity;

	ClientOrderHandler(final ClientOrderActivity target) {
		this.activity = target;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// 删除完成，返回结果并关闭
		case 0:
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		}
	}
}
