/*
 * Sends manId, clientId and an opFlag value on ApiUrls.opFlagUrl, appends the application's
 * clientId, and reads the reply with OpFlagResponse, which ignores its content.
 */
package com.sohu.auto.buyautoforagencyer.lead.request;

import android.text.TextUtils;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class OpFlagRequest extends NetworkRequest
{

	public OpFlagRequest(String manId, String clientId, String opFlag)
	{
		String url = ApiUrls.opFlagUrl;
		if (!TextUtils.isEmpty(manId))
		{
			url += "manId=" + manId;
		}
		if (!TextUtils.isEmpty(clientId))
		{
			url += "&clientId=" + clientId;
		}
		if (!TextUtils.isEmpty(opFlag))
		{
			// opFlag is appended unencoded, unlike the remark text in the remark requests.
			url += "&opFlag=" + opFlag;
		}
		setMethod(1);
		url += AutoAgencyerApplication.clientId;
		setUrl(url);
	}

	@Override
	public Response createResponse()
	{
		return new OpFlagResponse();
	}
}
