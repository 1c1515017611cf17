/*
 * Handles the reply to a phone-existence query by posting its exists flag to the add-client
 * activity's handler as message 0. The result is then processed on the handler's thread rather
 * than inside the network callback.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.os.Message;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.client.PhoneExistResponse;

final class AddClientNameCallback implements ResponseCallback {
    AddClientNameCallback(AddNewClientActivity addClientActivity) {
       this.addClientActivity = addClientActivity;
    }

    @Override
    public final void onResponse(Response rsp) {
        PhoneExistResponse result = (PhoneExistResponse) rsp;
        Message msg = addClientActivity.handler.obtainMessage(0, result.exists);
        addClientActivity.handler.sendMessage(msg);

    }

    final AddNewClientActivity addClientActivity;
}
