/*
 * Sends a user id to the user id URL together with the shared device marker, platform 0 and the
 * city code; the reply is acknowledged without being read.
 */
package com.sohu.auto.buyautoforagencyer.account;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class UsrIdRequest extends NetworkRequest {

    public UsrIdRequest(String cityCode, String usrId) {
        super();
        super.setMethod(1);
        
        StringBuffer sb = new StringBuffer();
        sb.append(ApiUrls.USR_ID_URL);
        sb.append("usrMarker=");
        // Read from the RequestManager singleton when the request is built.
        sb.append(RequestManager.getInstance().usrMarker);
        sb.append("&platform=0&cityCode=");
        sb.append(cityCode);
        sb.append("&usrId=");
        sb.append(usrId);
        
        this.setUrl(sb.toString());
    }

    @Override
    public final Response createResponse() {
        return new AckResponse();
    }
}
