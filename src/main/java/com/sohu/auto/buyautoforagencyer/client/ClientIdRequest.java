/*
 * Sends manId and clientId, unencoded and followed by the application clientId, to the client id
 * endpoint. The reply goes to ClientIdResponse, which reads nothing from it.
 */
package com.sohu.auto.buyautoforagencyer.client;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class ClientIdRequest extends NetworkRequest{

    public ClientIdRequest (String manId, String clientId) {
        setMethod(1);
        setUrl(ApiUrls.CLIENT_ID_URL + "manId=" + manId + "&clientId=" + clientId + AutoAgencyerApplication.clientId);
    }

    @Override
    public final Response createResponse() {
        return new ClientIdResponse();
    }

}
