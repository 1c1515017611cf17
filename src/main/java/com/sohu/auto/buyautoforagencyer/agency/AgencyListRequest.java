/*
 * Requests the agency list for one account: the constructor's argument is sent as the manId
 * parameter, followed directly by the client id, and the reply is parsed into twenty names.
 */
package com.sohu.auto.buyautoforagencyer.agency;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;

public final class AgencyListRequest extends NetworkRequest {

    public AgencyListRequest(String usrMarker) {
        super();
        super.setMethod(1);
        StringBuffer sb = new StringBuffer();
        sb.append(ApiUrls.AGENCY_LIST_URL);
        sb.append("manId=");
        sb.append(usrMarker);
        sb.append(AutoAgencyerApplication.clientId);
        this.setUrl(sb.toString());
    }

    @Override
    public final Response createResponse() {
        // AgencyListResponse reads the fixed keys 0 to 19 from the reply.
        return new AgencyListResponse();
    }
}
