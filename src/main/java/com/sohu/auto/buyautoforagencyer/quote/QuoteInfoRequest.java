/*
 * Requests the quote detail for one car style under one manId, appending the client id after the
 * style id, and QuoteDetailResponse parses the reply.
 */
package com.sohu.auto.buyautoforagencyer.quote;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

/**
 * 报价单详请请求
 */
public final class QuoteInfoRequest extends NetworkRequest {

	public QuoteInfoRequest(String manId, String carStyleId) {
		super();
		super.setMethod(1);
		StringBuffer sb = new StringBuffer();
		sb.append(ApiUrls.QUOTE_INFO_URL);
		sb.append("manId=");
		sb.append(manId);
		sb.append("&carStyleId=");
		sb.append(carStyleId);
		// clientId is appended directly, with no separator added here.
		sb.append(AutoAgencyerApplication.clientId);
		this.setUrl(sb.toString());
	}

	@Override
	public final Response createResponse() {
		return new QuoteDetailResponse();
	}
}
