/*
 * Sends manId and opState on ApiUrls.opStateUrl with the application's clientId, and parses the
 * reply with CustomerListResponse into ClewSummary items.
 */
package com.sohu.auto.buyautoforagencyer.lead.request;

import android.text.TextUtils;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class OpStateRequest extends NetworkRequest
{

	public OpStateRequest(String manId, String opState)
	{
		String url = ApiUrls.opStateUrl;
		if (!TextUtils.isEmpty(manId))
		{
			url += "manId=" + manId;
		}
		if (!TextUtils.isEmpty(opState))
		{
			// If manId was empty, the query starts with this ampersand.
			url += "&opState=" + opState;
		}
		setMethod(1);
		url += AutoAgencyerApplication.clientId;
		setUrl(url);
	}

	@Override
	public Response createResponse()
	{
		return new CustomerListResponse();
	}
}
