/*
 * Success callback for adding a remark: it posts message 1, so the handler copies the draft into
 * clewDetail, returns it with RESULT_OK and finishes.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;

/**
 * 添加备注成功回调
 */
final class AddRemarkSuccessListener implements ResponseCallback {
    final AddRemarkActivity activity;

    AddRemarkSuccessListener(AddRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) {
        activity.handler.sendEmptyMessage(1);
    }
}
