/*
 * Requests the orders of one client for a chosen brand, car type and style. Each id is appended
 * only when non-empty, and the reply is parsed by ClientOrderListResponse.
 */
package com.sohu.auto.buyautoforagencyer.client;

import android.text.TextUtils;
import android.util.Log;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class ClientOrderRequest extends NetworkRequest {

	public ClientOrderRequest(String manId, String clientId, String brandId, String carTypeId, String carStyleId) {
		// Every parameter here, the first one included, is appended to CLIENT_ORDER_URL with a
		// leading '&'.
		String url = ApiUrls.CLIENT_ORDER_URL;
		// 销售ID
		if (TextUtils.isEmpty(manId)) {
			// An empty or null id is logged and left out rather than stopping the request. If all
			// five are empty, the URL is just the base plus the application clientId.
			Log.e("dev", "GetClientOrderRequest---请求参数有问题，销售ID为空");
		} else {
			url += "&manId=" + manId;
		}

		// 联系人ID
		if (TextUtils.isEmpty(clientId)) {
			Log.e("dev", "GetClientOrderRequest---请求参数有问题，联系人ID");
		} else {
			url += "&clientId=" + clientId;
		}

		// 品牌ID
		if (TextUtils.isEmpty(brandId)) {
			Log.e("dev", "GetClientOrderRequest---请求参数有问题，品牌ID为空");
		} else {
			url += "&brandId=" + brandId;
		}

		// 车款ID
		if (TextUtils.isEmpty(carTypeId)) {
			Log.e("dev", "GetClientOrderRequest---请求参数有问题，车款ID为空");
		} else {
			url += "&carTypeId=" + carTypeId;
		}

		// 车型ID
		if (TextUtils.isEmpty(carStyleId)) {
			Log.e("dev", "GetClientOrderRequest---请求参数有问题，车型ID为空");
		} else {
			url += "&carStyleId=" + carStyleId;
		}

		setMethod(1);
		setUrl(url + AutoAgencyerApplication.clientId);
	}

	@Override
	public final Response createResponse() {
		return new ClientOrderListResponse();
	}

}
