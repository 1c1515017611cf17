/*
 * Success callback for a request about one lead item: it ignores the response body and posts
 * message 6 carrying the ConfigItem it was built with.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.os.Message;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.model.ConfigItem;

/**
 * 精准线索 单个用户成功响应事件
 */
final class AccurateClewItemListener implements ResponseCallback {
    final AccurateClewActivity activity;
    private final ConfigItem item;

    AccurateClewItemListener(AccurateClewActivity activity, ConfigItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onResponse(Response response) {
        // The item, not the response, is the payload, so the handler learns which record the
        // request concerned.
        Message msg = activity.handler.obtainMessage(6, item);
        activity.handler.sendMessage(msg);
    }
}
