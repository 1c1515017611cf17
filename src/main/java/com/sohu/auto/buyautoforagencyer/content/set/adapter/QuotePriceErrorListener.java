/*
 * Error handler for the car-style list request. It posts message 6 with a toast text, using a
 * fixed notice for code 100005 and the error's own message otherwise.
 */
package com.sohu.auto.buyautoforagencyer.content.set.adapter;

import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;
import com.sohu.auto.core.network.ErrorResponse;

final class QuotePriceErrorListener implements ErrorListener {

	final CarTypeAdapter adapter;

	QuotePriceErrorListener(CarTypeAdapter adapter) {
		this.adapter = adapter;
	}

	public void onError(ErrorResponse err, RequestInfo info) {
		// A null error posts nothing, so no toast appears.
		if (err != null) {
			if(err.getCode() == 100005){
				adapter.handler.sendMessage(adapter.handler.obtainMessage(6, "该车型下暂无可设置报价模板的车款"));
			}else{
				adapter.handler.sendMessage(adapter.handler.obtainMessage(6, err.getMessage()));
			}
		}
	}
}
