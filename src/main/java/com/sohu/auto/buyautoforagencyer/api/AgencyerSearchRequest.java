/*
 * Builds a search URL from whichever of manId, usrId, usrName and mobilePhone are non-empty, and
 * parses the reply as a ClientDetailResponse.
 */
package com.sohu.auto.buyautoforagencyer.api;

import android.text.TextUtils;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class AgencyerSearchRequest extends NetworkRequest {

	public AgencyerSearchRequest(String manId, String usrId, String usrName, String mobilePhone) {
		super();
		StringBuffer buffer = new StringBuffer(ApiUrls.agencyerSearchUrl);
		if(!TextUtils.isEmpty(manId)){
			buffer.append("&manId="+manId);
		}
		if(!TextUtils.isEmpty(usrId)){
			buffer.append("&usrId="+usrId);
		}
		// Only usrName is URL-encoded, as GBK. If that encoding throws, the usrName parameter is
		// left out and the other filters still apply.
		if(!TextUtils.isEmpty(usrName)){
			try {
				buffer.append("&usrName="+URLEncoder.encode(usrName, "GBK"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		if(!TextUtils.isEmpty(mobilePhone)){
			buffer.append("&mobilePhone="+mobilePhone);
		}
		setMethod(1);
        setUrl(buffer.toString() + AutoAgencyerApplication.clientId);
	}

	@Override
	public Response createResponse() {
		// The reply is read as one RESULT record together with its selected cars.
		return new ClientDetailResponse();
	}
}
