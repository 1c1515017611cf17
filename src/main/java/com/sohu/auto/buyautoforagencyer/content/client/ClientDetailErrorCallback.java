/*
 * Network error listener for the client detail screen: it logs the error text and posts message 10
 * to the activity's handler whether or not an error object is given.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.util.Log;

import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;
import com.sohu.auto.core.network.ErrorResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

//	修改客户信息错误处理
final class ClientDetailErrorCallback implements ErrorListener {
	final ClientDetailActivity activity;

	ClientDetailErrorCallback(final ClientDetailActivity target) {
		this.activity = target;
	}

	@Override
	public final void onError(ErrorResponse error, RequestInfo info) {
		if (error != null) {
			try {
				// The error message is URL-decoded as GBK before logging; an unsupported charset
				// only prints a stack trace, and the message is still sent.
				Log.w("ClientDetailActivity", URLDecoder.decode(error.getMessage(), "GBK"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			activity.handler.sendEmptyMessage(10);
		} else {
			activity.handler.sendEmptyMessage(10);
		}
	}
}
