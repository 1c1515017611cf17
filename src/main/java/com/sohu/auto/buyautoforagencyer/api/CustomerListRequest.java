/*
 * Builds a paged customer list URL from an optional manId and page settings, and pairs it with
 * CustomerListResponse for parsing.
 */
package com.sohu.auto.buyautoforagencyer.api;

import android.text.TextUtils;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class CustomerListRequest extends NetworkRequest {

	public CustomerListRequest(String manId, String page, String pageNum) {
		super();
		String baseUrl = ApiUrls.customerListUrl;
		if(!TextUtils.isEmpty(manId)){
			baseUrl += "&manId="+manId;
		}
		// A null or empty page becomes 1, and pageNum becomes 20. For example, manId null, page
		// "3" and pageNum null give "&page=3&pageNum=20" before clientId.
		if(TextUtils.isEmpty(page)){
			baseUrl += "&page="+"1";
		}else {
			baseUrl += "&page="+page;
		}
		if(TextUtils.isEmpty(pageNum)){
			baseUrl += "&pageNum="+"20";
		}else {
			baseUrl += "&pageNum="+pageNum;
		}
		setMethod(1);
        setUrl(baseUrl + AutoAgencyerApplication.clientId);
	}

	@Override
	public Response createResponse() {
		return new CustomerListResponse();
	}
}
