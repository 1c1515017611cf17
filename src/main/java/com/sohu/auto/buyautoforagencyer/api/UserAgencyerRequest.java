/*
 * Builds a request carrying usrId and manId, and pairs it with UserAgencyerResponse, which reads
 * nothing from the reply.
 */
package com.sohu.auto.buyautoforagencyer.api;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class UserAgencyerRequest extends NetworkRequest {

	public UserAgencyerRequest(String usrId, String manId) {
		super();
		setMethod(1);
        // Ids are inserted unencoded, and clientId follows manId directly.
        setUrl(ApiUrls.userAgencyerUrl + "usrId="+usrId+"&manId="+manId+AutoAgencyerApplication.clientId);
	}

	@Override
	public Response createResponse() {
		return new UserAgencyerResponse();
	}
}
