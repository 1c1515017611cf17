/*
 * Handles a failed client list request. Code 100005 (no result) posts message 4, which clears the
 * stored clients; other errors are only logged, and a null error does nothing.
 */
package com.sohu.auto.buyautoforagencyer.content;

import android.util.Log;

import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;

final class ErrorCallback implements ErrorListener {
	final MainActivity activity;

	ErrorCallback(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onError(ErrorResponse error, RequestInfo requestInfo) {
		if (error != null) {
			if (error.getCode() == 100005) {
				activity.handler.sendEmptyMessage(4);
				Log.e("MainActivity", "没有结果");
			} else {
				Log.e("MainActivity", "出现错误，无法获得数据");
			}
		}
	}
}
