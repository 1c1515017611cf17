/*
 * Turns a successful client-detail response into message 2 on the activity's handler, carrying the
 * client detail object, so the handler acts on it instead of the network callback.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.os.Message;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.api.ClientDetailResponse;

/**
 * 精准线索成功响应事件
 */
final class AccurateClewDataListener implements ResponseCallback {
    final AccurateClewActivity activity;

    AccurateClewDataListener(AccurateClewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) {
        // The cast needs the response to be a ClientDetailResponse; any other subtype throws
        // ClassCastException here.
        ClientDetailResponse clientDetailResponse = (ClientDetailResponse) response;
        Message msg = activity.handler.obtainMessage(2,
                clientDetailResponse.clientDetail);
        activity.handler.sendMessage(msg);
    }
}
