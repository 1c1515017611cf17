/*
 * Success callback that ignores the response and posts message 1, whose handler copies the draft
 * name and memo back and closes the screen with RESULT_OK.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;

/**
 * 可直接返回成功接口
 */
final class AddRemarkDismissListener implements ResponseCallback {
    final AddRemarkActivity activity;

    AddRemarkDismissListener(AddRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) {
        activity.handler.sendEmptyMessage(1);
    }
}
