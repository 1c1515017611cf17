/*
 * Error listener for series-screen requests. Code 100005 becomes a fixed message, any other code
 * passes on the server's message, and either one is sent as message 0 to be shown as a toast.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;

final class SeriesErrorCallback implements ErrorListener {
    SeriesErrorCallback(IntentCarSeriesActivity seriesActivity) {
       this.seriesActivity = seriesActivity;
    }

    @Override
    public final void onError(ErrorResponse errorRsp, RequestInfo requestInfo) {
        // A null error response produces no message.
        if (errorRsp != null) {
            if (errorRsp.getCode() == 100005) {
                seriesActivity.handler.sendMessage(seriesActivity.handler.obtainMessage(0,
                        "该车暂不支持报价"));
            } else {
                seriesActivity.handler.sendMessage(seriesActivity.handler.obtainMessage(0,
                        errorRsp.getMessage()));
            }
        }
    }

    final IntentCarSeriesActivity seriesActivity;
}
