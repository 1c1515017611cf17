/*
 * Requests the client list for a manId in the given sort order. Both values are passed unencoded,
 * followed by the application clientId, and the reply is parsed by ClientListResponse.
 */
package com.sohu.auto.buyautoforagencyer.client;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class ClientListRequest extends NetworkRequest{

    public ClientListRequest (String manId, String sort) {
        setMethod(1);
        setUrl(ApiUrls.CLIENT_LIST_URL + "manId=" + manId + "&sort=" + sort + AutoAgencyerApplication.clientId);
    }
    
    @Override
    public final Response createResponse() {
        return new ClientListResponse();
    }

}
