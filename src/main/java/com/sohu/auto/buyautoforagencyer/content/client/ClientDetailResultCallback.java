/*
 * Response callback for a client detail request: it ignores the response content and posts message
 * 3 to the activity's handler.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

//	修改客户信息 - 请求成功后通知界面
final class ClientDetailResultCallback implements ResponseCallback {
	final ClientDetailActivity activity;

	ClientDetailResultCallback(final ClientDetailActivity target) {
		this.activity = target;
	}

	@Override
	public final void onResponse(Response response) {
		activity.handler.sendEmptyMessage(3);
	}
}
