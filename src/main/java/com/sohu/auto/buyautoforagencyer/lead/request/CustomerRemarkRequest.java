/*
 * Builds a request URL from ApiUrls.customerRemarkUrl with manId, clientId, and the GBK-encoded
 * remark and defineUsrName parameters, then appends the application's clientId. The reply goes to
 * CustomerRemarkResponse, which does not parse it.
 */
package com.sohu.auto.buyautoforagencyer.lead.request;

import android.text.TextUtils;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class CustomerRemarkRequest extends NetworkRequest
{

	public CustomerRemarkRequest(String manId, String clientId, String remark, String defineUsrName)
	{
		String url = ApiUrls.customerRemarkUrl;
		if (!TextUtils.isEmpty(manId))
		{
			url += "manId=" + manId;
		}
		if (!TextUtils.isEmpty(clientId))
		{
			url += "&clientId=" + clientId;
		}
		if (!TextUtils.isEmpty(remark))
		{
			try
			{
				url += "&remark=" + URLEncoder.encode(remark, "GBK");
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
		if (!TextUtils.isEmpty(defineUsrName))
		{
			try
			{
				// The user name is GBK-encoded like the remark; an encoding failure only logs and
				// leaves this parameter off the URL.
				url += "&defineUsrName=" + URLEncoder.encode(defineUsrName, "GBK");
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
		setMethod(1);
		url += AutoAgencyerApplication.clientId;
		setUrl(url);
	}

	@Override
	public Response createResponse()
	{
		return new CustomerRemarkResponse();
	}
}
