/*
 * Builds the request for the count of new orders on ApiUrls.NEW_ORDER_COUNT_URL. manId and
 * passedSecond are sent as given, followed by AutoAgencyerApplication.clientId appended as-is, and
 * createResponse pairs the request with NewOrderCountResponse.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;
import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;

public final class NewOrderCountRequest extends NetworkRequest
{
    public NewOrderCountRequest(String manId, String passedSecond)
    {
        setMethod(1);
        
        StringBuilder urlBuilder = new StringBuilder(String.valueOf(ApiUrls.NEW_ORDER_COUNT_URL));
        urlBuilder.append("manId=").append(manId);
        urlBuilder.append("&passedSecond=").append(passedSecond);
        urlBuilder.append(AutoAgencyerApplication.clientId);
        setUrl(urlBuilder.toString());
    }
    
    @Override
    public Response createResponse()
    {
        return new NewOrderCountResponse();
    }
}
