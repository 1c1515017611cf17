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
 * Relates an accurate lead to the dealer's (manId) customer (customerId) with its call count. The
 * reply body is not read.
 */
public final class ClewCustomerRequest extends NetworkRequest {

	public ClewCustomerRequest(String manId, String customerId, String callCount) {
		super();
		setMethod(1);
		// customerId is sent under the clientId key, and the application's clientId string is
		// appended after callCount as it stands.
		setUrl(ApiUrls.clewCustomerUrl + "manId=" + manId + "&clientId=" + customerId + "&callCount=" + callCount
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
