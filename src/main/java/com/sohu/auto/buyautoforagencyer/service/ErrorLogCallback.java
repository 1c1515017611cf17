/*
 * Error listener for the client-list request. It only logs, telling one specific error code,
 * logged as no results, apart from every other failure, and it ignores a null error.
 */
package com.sohu.auto.buyautoforagencyer.service;

import android.util.Log;

import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;

final class ErrorLogCallback implements ErrorListener {
	final AlarmManagerBroadcastReceiver receiver;
	ErrorLogCallback(AlarmManagerBroadcastReceiver receiver) {
		super();
		this.receiver = receiver;
	}

	@Override
	public final void onError(ErrorResponse error, RequestInfo info) {
		if (error != null)
			if (error.getCode() == 0x186a5)
				Log.e("AlarmManagerBroadcastReceiver", "没有结果");
			else
				Log.e("AlarmManagerBroadcastReceiver", "出现错误，无法获得数据");
	}

}
