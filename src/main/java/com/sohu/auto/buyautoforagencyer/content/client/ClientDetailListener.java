/*
 * Network callback that takes the client state from a ClientStateResponse and posts it to the
 * activity's handler as a message with what set to 1, so the state is handled on the handler's
 * thread.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.os.Message;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.client.ClientStateResponse;

final class ClientDetailListener implements ResponseCallback {
    final ClientDetailActivity activity;

    ClientDetailListener(ClientDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Response response) {
        // The cast assumes the request expected a ClientStateResponse; any other response type
        // throws ClassCastException here.
        ClientStateResponse csRes = (ClientStateResponse) response;
        Message message = this.activity.handler.obtainMessage(1, csRes.state);
        this.activity.handler.sendMessage(message);
    }
}
