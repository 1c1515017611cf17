/*
 * On a client-list reply, stores its groups on the activity and sends message 0, so the handler
 * rebuilds the adapter.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.client.ClientListResponse;

final class ClientListLoadCallback implements ResponseCallback {
    ClientListLoadCallback(ClientActivity clientActivity) {
       this.clientActivity = clientActivity;
    }

    @Override
    public final void onResponse(Response rsp) {
        final ClientListResponse clientList = (ClientListResponse) rsp;
        // This assignment must come before the send, because message 0 reads clientLists.
        clientActivity.clientLists = clientList.groups;
        clientActivity.handler.sendEmptyMessage(0);
    }

    final ClientActivity clientActivity;
}
