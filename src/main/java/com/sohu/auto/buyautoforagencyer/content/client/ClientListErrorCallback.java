/*
 * Error listener for the client list. Code 100005 sends message 3; any other code sends message 2
 * with the server's message; a null error response sends nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.os.Message;

import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;

final class ClientListErrorCallback implements ErrorListener {
    ClientListErrorCallback(ClientActivity clientActivity) {
       this.clientActivity = clientActivity;
    }

    @Override
    public final void onError(ErrorResponse errorRsp, RequestInfo requestInfo) {
        if (errorRsp != null) {
            // 100005 是空，显示空视图
            if (errorRsp.getCode() == 100005) {
                clientActivity.handler.sendEmptyMessage(3);
            } else {
                // Message 2 shows the text as a toast and then the empty view, so both error paths
                // end the pull refresh.
                Message msg = clientActivity.handler.obtainMessage(2, errorRsp.getMessage());
                clientActivity.handler.sendMessage(msg);
            }
        }

    }
    
    final ClientActivity clientActivity;

}
