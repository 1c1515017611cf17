/*
 * Builds the request on ApiUrls.UPDATE_ORDER_STATE_URL that sets orderOpState to the fixed value
 * "1" for the order given by rId and manId, followed by AutoAgencyerApplication.clientId.
 * createResponse pairs it with UpdateStateResponse, which reads back updateState.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;
import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;

public final class UpdateOrderOpStateRequest extends NetworkRequest
{
    public UpdateOrderOpStateRequest(String manId, String rId)
    {
        setMethod(1);
        
        StringBuilder urlBuilder = new StringBuilder(String.valueOf(ApiUrls.UPDATE_ORDER_STATE_URL));
        urlBuilder.append("manId=").append(manId);
        urlBuilder.append("&rId=").append(rId);
        urlBuilder.append("&orderOpState=").append("1");
        urlBuilder.append(AutoAgencyerApplication.clientId);
        setUrl(urlBuilder.toString());
    }
    
    @Override
    public Response createResponse()
    {
        return new UpdateStateResponse();
    }
}
