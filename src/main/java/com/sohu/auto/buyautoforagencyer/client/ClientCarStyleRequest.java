/*
 * Sends manId, clientId and carStyleId to the client car style endpoint, all unencoded and
 * followed by the application clientId. The reply goes to ClientCarStyleResponse, which reads
 * nothing from it.
 */
package com.sohu.auto.buyautoforagencyer.client;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class ClientCarStyleRequest extends NetworkRequest {

    public ClientCarStyleRequest(String manId, String clientId, String carStyleId) {
        setMethod(1);
        setUrl(ApiUrls.CLIENT_CAR_STYLE_URL + "manId=" + manId + "&clientId=" + clientId
                + "&carStyleId=" + carStyleId + AutoAgencyerApplication.clientId);
    }

    @Override
    public final Response createResponse() {
        return new ClientCarStyleResponse();
    }

}
