/*
 * Builds the request that cancels a client. clientId and manId go into the cancel URL unencoded,
 * followed by the application clientId, and the reply is parsed as a StatusResponse.
 */
package com.sohu.auto.buyautoforagencyer.client;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class ClientCancelRequest extends NetworkRequest{

    public ClientCancelRequest (String clientId, String manId) {
        setMethod(1);
        setUrl(ApiUrls.CLIENT_CANCEL_URL + "clientId=" + clientId + "&manId=" + manId + AutoAgencyerApplication.clientId);
    }

    @Override
    public final Response createResponse() {
        return new StatusResponse();
    }

}
