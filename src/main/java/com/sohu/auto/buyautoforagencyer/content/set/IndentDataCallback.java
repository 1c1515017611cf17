/*
 * Success callback for IndentListActivity's order list request. It casts the response to
 * DealerOrderListResponse and either appends its items to activity.orders or replaces that list.
 * It then stores the total used for paging and posts message 5, so the handler refreshes the
 * adapter on the handler's thread.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.agency.api.DealerOrderListResponse;

final class IndentDataCallback implements ResponseCallback
{
    final IndentListActivity activity;
    private final boolean appendMode;

    IndentDataCallback(final IndentListActivity activity, boolean appendMode)
    {
        this.activity = activity;
        this.appendMode = appendMode;
    }

    @Override
    public final void onResponse(Response response)
    {
        DealerOrderListResponse dealerOrderListResponse = (DealerOrderListResponse)response;
        if (this.appendMode)
            activity.orders.addAll(dealerOrderListResponse.items);
        else
            activity.orders = dealerOrderListResponse.items;
        activity.total = dealerOrderListResponse.total;
        activity.handler.sendEmptyMessage(5);
    }
}
