/*
 * Builds a request URL from ApiUrls.customerRemarkAltUrl with manId, clientId, and the GBK-encoded
 * remark and defineUsrName parameters, then appends the application's clientId. The reply goes to
 * CustomerRemarkAltResponse, which ignores its content.
 */
package com.sohu.auto.buyautoforagencyer.lead.request;

import android.text.TextUtils;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class CustomerRemarkAltRequest extends NetworkRequest
{

	public CustomerRemarkAltRequest(String manId, String clientId, String remark, String defineUsrName)
	{
		String url = ApiUrls.customerRemarkAltUrl;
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
				// The remark is URL-encoded in GBK so that characters outside ASCII survive in the
				// query string; if that charset is unsupported, the parameter is dropped and the
				// request still goes out.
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
				url += "&defineUsrName=" + URLEncoder.encode(defineUsrName, "GBK");
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
		setMethod(1);
		// The application's clientId is appended as is, with no parameter name.
		url += AutoAgencyerApplication.clientId;
		setUrl(url);
	}

	@Override
	public Response createResponse()
	{
		return new CustomerRemarkAltResponse();
	}
}
