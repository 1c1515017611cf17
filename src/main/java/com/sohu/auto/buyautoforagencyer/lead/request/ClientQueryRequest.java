/*
 * Builds a URL from ApiUrls.clientQueryUrl with manId, clientId and the application's clientId,
 * and reads the reply with CustomerDetailResponse into a single ClewDetail.
 */
package com.sohu.auto.buyautoforagencyer.lead.request;

import android.text.TextUtils;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class ClientQueryRequest extends NetworkRequest
{

	public ClientQueryRequest(String manId, String clientId)
	{
		String url = ApiUrls.clientQueryUrl;
		if (!TextUtils.isEmpty(manId))
		{
			url += "manId=" + manId;
		}
		if (!TextUtils.isEmpty(clientId))
		{
			// This keeps its leading ampersand even when no manId came before it.
			url += "&clientId=" + clientId;
		}
		setMethod(1);
		url += AutoAgencyerApplication.clientId;
		setUrl(url);
	}

	@Override
	public Response createResponse()
	{
		return new CustomerDetailResponse();
	}
}
