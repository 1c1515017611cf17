/*
 * Builds the request for one client's detail by appending clientId and manId as query text to
 * ApiUrls.CLIENT_DETAIL, followed directly by AutoAgencyerApplication.clientId, and hands the
 * reply to a new ClientDetailParser.
 */
package com.sohu.auto.buyautoforagencyer.api.client;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class ClientDetailRequest extends NetworkRequest {
	public ClientDetailRequest(String clientId, String manId) {
		setMethod(1);
		StringBuffer buffer = new StringBuffer();
		buffer.append(ApiUrls.CLIENT_DETAIL)
		.append("clientId=")
		.append(clientId)
		.append("&manId=")
		.append(manId)
		.append(AutoAgencyerApplication.clientId);
		
		setUrl(buffer.toString());
	}

	@Override
	public Response createResponse() {
		return new ClientDetailParser();
	}

}
