/*
 * Builds a request that carries usrId and manId in its URL, and pairs it with
 * AgencyerCheckResponse to parse the reply.
 */
package com.sohu.auto.buyautoforagencyer.api;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class AgencyerCheckRequest extends NetworkRequest {

	public AgencyerCheckRequest(String usrId, String manId) {
		super();
		setMethod(1);
        // Both ids go into the URL without encoding, and clientId is appended straight after manId
        // with no separator added here.
        setUrl(ApiUrls.agencyerCheckUrl + "usrId="+usrId+"&manId="+manId+AutoAgencyerApplication.clientId);
	}

	@Override
	public Response createResponse() {
		return new AgencyerCheckResponse();
	}
}
