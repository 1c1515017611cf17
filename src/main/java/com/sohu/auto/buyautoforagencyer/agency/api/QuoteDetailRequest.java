/*
 * Builds the URL that asks for one quote's detail by manId and carStyleId; QuoteDetailResponse
 * parses the reply.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class QuoteDetailRequest extends NetworkRequest {
	public QuoteDetailRequest(String manId, String carStyleId) {
		setMethod(1);
		// Both ids are appended as given, with no encoding or empty check, followed by clientId.
		String url = ApiUrls.quoteModelDetailUrl + "manId=" + manId
				+ "&carStyleId=" + carStyleId 
				+ AutoAgencyerApplication.clientId;
		setUrl(url);
	}

	@Override
	public final Response createResponse() {
		return new QuoteDetailResponse();
	}
}
