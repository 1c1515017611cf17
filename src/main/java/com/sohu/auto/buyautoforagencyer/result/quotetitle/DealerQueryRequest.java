/*
 * Builds a request carrying manId, dealerId and validateNum as query parameters, followed by the
 * application client id. Its response is an EmptyResult, so no fields are read from the reply
 * body.
 */
package com.sohu.auto.buyautoforagencyer.result.quotetitle;

import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;
import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;

/**
 * 按经销商和验证码发起的请求，返回结果不含数据
 */
public final class DealerQueryRequest extends NetworkRequest {

	public DealerQueryRequest(final String manId, final String dealerId,
			final String validateNum) {
		setMethod(1);
		setUrl(ApiUrls.DEALER_QUERY_URL + "manId=" + manId + "&dealerId=" + dealerId
				+ "&validateNum=" + validateNum + AutoAgencyerApplication.clientId);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sohu.auto.common.net.NetworkRequest#createResponse()
	 */
	@Override
	public Response createResponse() {
		final EmptyResult response = new EmptyResult();
		return response;
	}
	
}
