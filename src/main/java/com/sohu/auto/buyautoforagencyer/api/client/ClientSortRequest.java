/*
 * Requests the client list for manId in a given sort order by appending manId and sort as query
 * text to ApiUrls.CLIENT_LIST, followed directly by the application's clientId; the reply is read
 * by a new ClientListParser.
 */
package com.sohu.auto.buyautoforagencyer.api.client;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class ClientSortRequest extends NetworkRequest {
	public ClientSortRequest(String manId, String sort) {
		setMethod(1);
		StringBuffer buffer = new StringBuffer();
		buffer.append(ApiUrls.CLIENT_LIST)
		.append("manId=")
		.append(manId)
		.append("&sort=")
		.append(sort)
		.append(AutoAgencyerApplication.clientId);
		
		setUrl(buffer.toString());
	}

	@Override
	public Response createResponse() {
		return new ClientListParser();
	}

}
