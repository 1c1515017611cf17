/*
 * Maps errors from loading accurate leads onto the activity handler: code 100005 becomes empty
 * message 5, and any other code becomes message 4 with the error's message as payload.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.os.Message;

import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;

/**
 * 加载精准线索错误响应事件
 */
final class AccurateClewResponse implements ErrorListener {
    final AccurateClewActivity activity;

    AccurateClewResponse(AccurateClewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorResponse error, RequestInfo request) {
        // A null error produces no message at all, so nothing on the handler side reacts to it.
        if (error != null) {
            if (error.getCode() == 100005) {
                activity.handler.sendEmptyMessage(5);
            } else {
                // 其他错误
                Message msg = activity.handler.obtainMessage(4, error.getMessage());
                activity.handler.sendMessage(msg);
            }
        }
    }
}
