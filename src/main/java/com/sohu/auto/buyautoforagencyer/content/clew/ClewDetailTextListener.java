/*
 * Success callback for a lead status update that ignores the response and posts message 2 carrying
 * the text given at construction, which the handler parses as an integer state.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;

/**
 * 线索状态更新成功回调响应事件
 */
final class ClewDetailTextListener implements ResponseCallback {
    final ClewDetailActivity activity;
    private final String text;

    ClewDetailTextListener(ClewDetailActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onResponse(Response response) {
        String textStr = text;
        activity.handler.sendMessage(activity.handler.obtainMessage(2,
                textStr));
    }
}
