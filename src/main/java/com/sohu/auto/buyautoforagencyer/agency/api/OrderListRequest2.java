/*
 * Builds the URL for an order-list request from an OrderQuery, adding each non-empty field as a
 * name=value pair, and names OrderListResponse2 as the parser for the reply.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import android.text.TextUtils;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;
import com.sohu.auto.buyautoforagencyer.model.OrderQuery;

public final class OrderListRequest2 extends NetworkRequest {

    @Override
    public final Response createResponse() {
        return new OrderListResponse2();
    }

    public OrderListRequest2(OrderQuery orderQuery) {
        String params = "";
        // The value 1 goes to the NetworkRequest base; the other requests here pass the same
        // value.
        setMethod(1);
        // manId is the only pair written without a leading '&', so it goes first; every later pair
        // starts with '&'.
        if (!TextUtils.isEmpty(orderQuery.manId)) {
            params += "manId=" + orderQuery.manId;
        }
        if (!TextUtils.isEmpty(orderQuery.state)) {
            params += "&state=" + orderQuery.state;
        }
        if (!TextUtils.isEmpty(orderQuery.orderOpState)) {
            params += "&orderOpState=" + orderQuery.orderOpState;
        }
        if (!TextUtils.isEmpty(orderQuery.orderId)) {
            params += "&orderId=" + orderQuery.orderId;
        }
        if (!TextUtils.isEmpty(orderQuery.brandId)) {
            params += "&brandId=" + orderQuery.brandId;
        }
        if (!TextUtils.isEmpty(orderQuery.carTypeId)) {
            params += "&carTypeId=" + orderQuery.carTypeId;
        }
        if (!TextUtils.isEmpty(orderQuery.carStyleId)) {
            params += "&carStyleId=" + orderQuery.carStyleId;
        }

        // The query's offset field is sent under the name pageOffset.
        if (!TextUtils.isEmpty(orderQuery.offset)) {
            params += "&pageOffset=" + orderQuery.offset;
        }
        if (!TextUtils.isEmpty(orderQuery.pageSize)) {
            params += "&pageSize=" + orderQuery.pageSize;
        }

        // The parameter string goes straight after orderListUrl2 and is followed by clientId; no
        // separator is added between them here.
        String url = ApiUrls.orderListUrl2 + params + AutoAgencyerApplication.clientId;
        setUrl(url);
    }

}
