/*
 * Builds the whole query into the URL by plain concatenation, so no value is escaped here. The
 * reply becomes an empty JsonResponse subclass with nothing to read.
 */
package com.sohu.auto.buyautoforagencyer.protocol.api;

import com.sohu.auto.core.network.JsonResponse;
import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

/**
 * Sets the flag of an enquiry lead (infoId, the buyer's id) of the dealer (manId). The reply body
 * is not read.
 */
public final class ClewOperateRequest extends NetworkRequest {

	public ClewOperateRequest(String manId, String infoId, String id, String flag) {
		super();
		setMethod(1);
		// id is sent as usrId, and the application's clientId string is appended as it stands
		// after flag.
		setUrl(ApiUrls.clewOperateUrl + "manId=" + manId + "&infoId=" + infoId + "&usrId=" + id + "&flag=" + flag
				+ AutoAgencyerApplication.clientId);
	}

	@Override
	public Response createResponse() {
		// The empty anonymous subclass gives the request a response object without adding any
		// fields.
		return new JsonResponse() {
		};
	}
}
