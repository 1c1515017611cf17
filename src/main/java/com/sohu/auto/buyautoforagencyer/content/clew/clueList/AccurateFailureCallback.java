/*
 * Turns a failed UserAgencyerRequest into message 1 on the adapter's handler, carrying the error
 * text for the toast; a null response posts nothing, so the progress bar stays visible.
 */
package com.sohu.auto.buyautoforagencyer.content.clew.clueList;

import android.os.Message;

import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;
import com.sohu.auto.core.network.ErrorResponse;

final class AccurateFailureCallback implements ErrorListener {
    final AccurateClueAdapter adapter;

    AccurateFailureCallback(AccurateClueAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onError(ErrorResponse response, RequestInfo requestInfo) {
        if (response == null) {
            return;
        }
        Message message = adapter.handler.obtainMessage(1, response.getMessage());
        adapter.handler.sendMessage(message);
    }
}
