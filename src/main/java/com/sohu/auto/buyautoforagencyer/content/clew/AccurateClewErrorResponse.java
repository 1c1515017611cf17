/*
 * Maps a failed request for more accurate leads onto the activity handler: error code 100005
 * becomes empty message 5, and any other code becomes message 4 carrying the error's message text.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.os.Message;

import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;

/**
 * 加载更多精准线索错误响应事件
 */
final class AccurateClewErrorResponse implements ErrorListener {
    final AccurateClewActivity activity;

    AccurateClewErrorResponse(AccurateClewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorResponse error, RequestInfo request) {
        // A null error sends no message, so the handler is not told about that failure.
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
