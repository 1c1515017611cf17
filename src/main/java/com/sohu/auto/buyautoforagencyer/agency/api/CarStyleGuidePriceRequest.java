/*
 * Builds the request for a car style's guide price. The constructor puts manId and carStyleId on
 * ApiUrls.GUIDE_PRICE_URL, followed by AutoAgencyerApplication.clientId appended as-is, and
 * createResponse hands the reply to GuidePriceResponse for parsing.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;
import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;

public final class CarStyleGuidePriceRequest extends NetworkRequest
{
    public CarStyleGuidePriceRequest(String manId, String carStyleId)
    {
        setMethod(1);
        
        StringBuilder urlBuilder = new StringBuilder(String.valueOf(ApiUrls.GUIDE_PRICE_URL));
        urlBuilder.append("manId=").append(manId);
        urlBuilder.append("&carStyleId=").append(carStyleId);
        urlBuilder.append(AutoAgencyerApplication.clientId);
        setUrl(urlBuilder.toString());
    }
    
    @Override
    public Response createResponse()
    {
        return new GuidePriceResponse();
    }
}
