/*
 * Builds the order detail request on ApiUrls.ORDER_DETAIL_URL from manId and orderId, followed by
 * AutoAgencyerApplication.clientId appended as-is. createResponse pairs it with
 * OrderDetailResponse, which fills a FeedbackDetail.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;
import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;

public final class OrderDetailRequest extends NetworkRequest
{
    public OrderDetailRequest(String manId, String orderId)
    {
        setMethod(1);
        
        StringBuilder urlBuilder = new StringBuilder(String.valueOf(ApiUrls.ORDER_DETAIL_URL));
        urlBuilder.append("manId=").append(manId);
        urlBuilder.append("&orderId=").append(orderId);
        urlBuilder.append(AutoAgencyerApplication.clientId);
        setUrl(urlBuilder.toString());
    }
    
    @Override
    public Response createResponse()
    {
        return new OrderDetailResponse();
    }
}
