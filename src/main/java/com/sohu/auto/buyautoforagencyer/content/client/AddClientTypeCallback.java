/*
 * Handles the reply to a client-state query by posting its state value to the add-client
 * activity's handler as message 1, the code that keeps it apart from the phone-existence reply,
 * which uses 0.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.os.Message;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.client.ClientStateResponse;

final class AddClientTypeCallback implements ResponseCallback {
    AddClientTypeCallback(AddNewClientActivity addClientActivity) {
       this.addClientActivity = addClientActivity;
    }

    @Override
    public final void onResponse(Response rsp) {
        ClientStateResponse state = (ClientStateResponse) rsp;
        Message msg = addClientActivity.handler.obtainMessage(1, state.state);
        addClientActivity.handler.sendMessage(msg);
        
    }

    final AddNewClientActivity addClientActivity;
}
