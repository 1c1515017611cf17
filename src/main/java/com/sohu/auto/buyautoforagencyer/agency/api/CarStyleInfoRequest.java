/*
 * Builds the request for a car style's quote details. The constructor puts manId and carStyleId on
 * ApiUrls.CAR_STYLE_INFO_URL, followed by AutoAgencyerApplication.clientId appended as-is, and
 * createResponse hands the reply to CarStyleInfoResponse, which fills a FeedbackDetail.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;
import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;

public final class CarStyleInfoRequest extends NetworkRequest
{
    public CarStyleInfoRequest(String manId, String carStyleId)
    {
        setMethod(1);
        
        StringBuilder urlBuilder = new StringBuilder(String.valueOf(ApiUrls.CAR_STYLE_INFO_URL));
        urlBuilder.append("manId=").append(manId);
        urlBuilder.append("&carStyleId=").append(carStyleId);
        urlBuilder.append(AutoAgencyerApplication.clientId);
        setUrl(urlBuilder.toString());
    }
    
    @Override
    public Response createResponse()
    {
        return new CarStyleInfoResponse();
    }
}
