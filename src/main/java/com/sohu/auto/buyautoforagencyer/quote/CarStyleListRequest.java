/*
 * Requests the car style list for one car type at one dealer, with manId, carTypeId and dealerId
 * as raw query values, and CarStyleListResponse parses the reply into SelectableItem entries.
 */
package com.sohu.auto.buyautoforagencyer.quote;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

/**
 * 车型列表请求
 */
public final class CarStyleListRequest extends NetworkRequest {

	public CarStyleListRequest(String manId, String carTypeId, String dealerId) {
		super();
		super.setMethod(1);
		StringBuffer sb = new StringBuffer();
		sb.append(ApiUrls.CAR_STYLE_LIST_URL);
		sb.append("manId=");
		sb.append(manId);
		sb.append("&carTypeId=");
		sb.append(carTypeId);
		sb.append("&dealerId=");
		sb.append(dealerId);
		this.setUrl(sb.toString());
		// Unlike the other requests here, this one calls disableCache.
		super.disableCache();
	}

	@Override
	public final Response createResponse() {
		return new CarStyleListResponse();
	}
}
