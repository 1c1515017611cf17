/*
 * Builds a URL from ApiUrls.clientIdUrl plus manId and clientId query parameters and the
 * application's clientId, and reads the reply with ResultListResponse as a list of strings.
 */
package com.sohu.auto.buyautoforagencyer.lead.request;

import android.text.TextUtils;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class ClientIdRequest extends NetworkRequest
{

	public ClientIdRequest(String manId, String clientId)
	{
		String url = ApiUrls.clientIdUrl;
		if (!TextUtils.isEmpty(manId))
		{
			url += "manId=" + manId;
		}
		if (!TextUtils.isEmpty(clientId))
		{
			// The ampersand is added even when manId was empty, so the query can then start with
			// it.
			url += "&clientId=" + clientId;
		}
		setMethod(1);
		url += AutoAgencyerApplication.clientId;
		setUrl(url);
	}
	
	@Override
	public Response createResponse()
	{
		return new ResultListResponse();
	}
	
}
