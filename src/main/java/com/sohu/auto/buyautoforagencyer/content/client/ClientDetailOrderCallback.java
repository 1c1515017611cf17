/*
 * Handles an order-list reply by posting its orders to the client-detail handler as message 0,
 * where they become an extra for the client-order screen.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.os.Message;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.client.ClientOrderListResponse;

final class ClientDetailOrderCallback implements ResponseCallback {
    ClientDetailOrderCallback(ClientDetailActivity clientDetailActivity) {
       this.clientDetailActivity = clientDetailActivity;
    }

    @Override
    public final void onResponse(Response rsp) {
        ClientOrderListResponse orderList = (ClientOrderListResponse) rsp;
        // Message 0 there casts obj to ArrayList, so orders must be one.
        final Message msg = clientDetailActivity.handler.obtainMessage(0, orderList.orders);
        clientDetailActivity.handler.sendMessage(msg);
    }
    
    final ClientDetailActivity clientDetailActivity;

}
