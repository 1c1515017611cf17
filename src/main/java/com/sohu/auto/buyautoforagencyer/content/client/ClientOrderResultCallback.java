/*
 * Turns any response to the delete request into message 0 on the activity's handler without
 * reading it, so every response closes the screen with RESULT_OK.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

//	删除请求完成后通知界面
final class ClientOrderResultCallback implements ResponseCallback {
	final ClientOrderActivity activity;

	ClientOrderResultCallback(final ClientOrderActivity target) {
		this.activity = target;
	}

	@Override
	public final void onResponse(Response response) {
		activity.handler.sendEmptyMessage(0);
	}
}
