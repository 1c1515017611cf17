/*
 * Builds a phone-check URL from manId and mobilePhone plus an optional usrId, and pairs it with
 * PhoneValidateResponse.
 */
package com.sohu.auto.buyautoforagencyer.api;

import android.text.TextUtils;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class PhoneValidateRequest extends NetworkRequest {

	public PhoneValidateRequest(String manId, String mobilePhone, String usrId) {
		super();
		// manId and mobilePhone are always concatenated, so a null becomes the text "null". Only
		// usrId is left out when it is empty.
		String baseUrl = ApiUrls.phoneValidateUrl+"manId="+manId+"&mobilePhone="+mobilePhone;
		String tempUrl = "";
		if(!TextUtils.isEmpty(usrId)){
			tempUrl = baseUrl+"&usrId="+usrId;
		}else {
			tempUrl = baseUrl;
		}
		setMethod(1);
        setUrl(tempUrl + AutoAgencyerApplication.clientId);
	}

	@Override
	public Response createResponse() {
		return new PhoneValidateResponse();
	}
}
