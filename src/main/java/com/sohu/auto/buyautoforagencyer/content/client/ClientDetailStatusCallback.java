/*
 * Reads the status of a StatusResponse, logs it unless it is exactly "0", then posts message 10 to
 * the activity's handler in every case.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.text.TextUtils;
import android.util.Log;

import com.sohu.auto.buyautoforagencyer.client.StatusResponse;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

//	修改客户信息结果处理 - 状态不为"0"时记录日志
final class ClientDetailStatusCallback implements ResponseCallback {
	final ClientDetailActivity activity;

	ClientDetailStatusCallback(final ClientDetailActivity target) {
		this.activity = target;
	}

	@Override
	public final void onResponse(Response response) {
		// The cast requires this request to produce a StatusResponse; a null status is logged as
		// "null" through String.valueOf.
		String status = ((StatusResponse) response).status;
		if (TextUtils.isEmpty(status) || !status.equals("0")) {
			Log.w("ClientDetailActivity", String.valueOf(status));
		}
		activity.handler.sendEmptyMessage(10);
	}
}
