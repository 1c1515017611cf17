/*
 * Builds the whole query into the URL by plain concatenation, so no value is escaped here. The
 * reply becomes an empty JsonResponse subclass with nothing to read.
 */
package com.sohu.auto.buyautoforagencyer.protocol.clew;

import com.sohu.auto.core.network.JsonResponse;
import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

/**
 * Deletes an accurate lead (usrId) of the dealer (manId); clientId is the customer it was linked
 * to by a call, if any. The reply body is not read.
 */
public final class ClewDeleteRequest extends NetworkRequest {

	public ClewDeleteRequest(String manId, String usrId, String clientId) {
		super();
		setMethod(1);
		// The ids go in the order manId, usrId, clientId. A null clientId is sent as the text
		// "null", because string concatenation turns null into that text.
		setUrl(ApiUrls.clewDeleteUrl + "manId=" + manId + "&usrId=" + usrId + "&clientId=" + clientId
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
