/*
 * Handles a client-detail reply by taking its clientDetail record and posting it to the client
 * activity's handler as message 1, which opens the detail screen on the handler's thread.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.os.Message;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.client.ClientDetailResponse;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo2;

final class ClientDetailCallback implements ResponseCallback {
    ClientDetailCallback(ClientActivity clientActivity) {
       this.clientActivity = clientActivity;
    }

    @Override
    public final void onResponse(Response rsp) {
        final ClientDetailResponse clientDetailResponse = (ClientDetailResponse) rsp;
        ClientInfo2 clientItem = clientDetailResponse.clientDetail;
        // Message 1 in the list handler casts obj to ClientInfo2, which matches the type sent
        // here.
        Message msg = clientActivity.handler.obtainMessage(1, clientItem);
        clientActivity.handler.sendMessage(msg);
    }

    final ClientActivity clientActivity;
}
