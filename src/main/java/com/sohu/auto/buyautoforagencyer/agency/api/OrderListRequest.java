/*
 * Builds the order list query from an OrderQuery. Each non-empty field of the query adds one
 * parameter to ApiUrls.ORDER_LIST_URL in a fixed order starting with manId, and the query's offset
 * is sent as pageOffset. AutoAgencyerApplication.clientId follows as-is, and createResponse pairs
 * the request with OrderListResponse.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import android.text.TextUtils;

import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;
import com.sohu.auto.buyautoforagencyer.model.OrderQuery;
import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;

public final class OrderListRequest extends NetworkRequest
{
    public OrderListRequest(OrderQuery query)
    {
        setMethod(1);
        StringBuilder urlBuilder = new StringBuilder(String.valueOf(ApiUrls.ORDER_LIST_URL));
        
        // Every parameter after manId carries a leading "&". If manId is empty, the string
        // therefore begins with "&"; for example, state "2" alone gives "&state=2".
        String params = "";
        // TextUtils.isEmpty treats null and "" alike, so an unset query field is left out of the
        // URL rather than sent as "null".
        if (!TextUtils.isEmpty(query.manId))
        {
            params += "manId=" + query.manId;
        }
        if (!TextUtils.isEmpty(query.state))
        {
            params += "&state=" + query.state;
        }
        if (!TextUtils.isEmpty(query.orderOpState))
        {
            params += "&orderOpState=" + query.orderOpState;
        }
        if (!TextUtils.isEmpty(query.orderId))
        {
            params += "&orderId=" + query.orderId;
        }
        
        if (!TextUtils.isEmpty(query.brandId))
        {
            params += "&brandId=" + query.brandId;
        }
        if (!TextUtils.isEmpty(query.carTypeId))
        {
            params += "&carTypeId=" + query.carTypeId;
        }
        if (!TextUtils.isEmpty(query.carStyleId))
        {
            params += "&carStyleId=" + query.carStyleId;
        }
        
        if (!TextUtils.isEmpty(query.offset))
        {
            params += "&pageOffset=" + query.offset;
        }
        if (!TextUtils.isEmpty(query.pageSize))
        {
            params += "&pageSize=" + query.pageSize;
        }
        
        urlBuilder.append(params);
        urlBuilder.append(AutoAgencyerApplication.clientId);
        setUrl(urlBuilder.toString());
    }
    
    @Override
    public Response createResponse()
    {
        return new OrderListResponse();
    }
}
