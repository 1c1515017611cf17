/*
 * Requests one client's full detail by clientId and manId, both unencoded, followed by the
 * application clientId. The reply is parsed by ClientDetailResponse.
 */
package com.sohu.auto.buyautoforagencyer.client;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class ClientDetailRequest extends NetworkRequest {

    public ClientDetailRequest(String clientId, String manId) {
        setMethod(1);
        setUrl(ApiUrls.CLIENT_DETAIL_URL + "clientId=" + clientId + "&manId=" + manId + AutoAgencyerApplication.clientId);
    }

    @Override
    public final Response createResponse() {
        return new ClientDetailResponse();
    }

}
