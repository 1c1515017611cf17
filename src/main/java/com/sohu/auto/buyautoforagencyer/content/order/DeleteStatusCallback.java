/*
 * Converts the deletion response into a message on the activity's handler, 0 for success and 1
 * otherwise, so DeleteResultHandler does the UI work.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.text.TextUtils;

import com.sohu.auto.buyautoforagencyer.agency.api.UpdateStateResponse;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

/**
 * 订单删除回调
 *
 */
final class DeleteStatusCallback implements ResponseCallback {
  
  /**所属Activity*/
  final OrderWaitDetailActivity activity;
  
  DeleteStatusCallback(OrderWaitDetailActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onResponse(Response response) {
    UpdateStateResponse result = (UpdateStateResponse) response;
    // 处理结果
    String updateState = result.updateState;
    // Only the exact string "1" counts as success; a null, empty or any other state sends 1.
    if (!TextUtils.isEmpty(updateState) && updateState.equals("1")) {
      activity.handler.sendEmptyMessage(0);
    } else {
      activity.handler.sendEmptyMessage(1);
    }
  }
  
}
