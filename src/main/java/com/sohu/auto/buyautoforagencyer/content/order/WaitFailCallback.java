/*
 * Handles errors from the new-order count query, in the same way as the fetch error callback. Code
 * 100005 posts message 4 with a no-new-orders notice, other codes post message 3 carrying the
 * error's message, and a null error response posts nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.os.Message;

import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;
import com.sohu.auto.core.network.ErrorResponse;

/**
 * 新订单次数查询错误回调
 *
 */
final class WaitFailCallback implements ErrorListener {
  
  /**所属Activity*/
  final WaitOrderActivity activity;
  
  WaitFailCallback(WaitOrderActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onError(ErrorResponse errorResponse, RequestInfo requestInfo) {
    if (errorResponse != null) {
      int code = errorResponse.getCode();
      if (code == 100005) {
        Message message = activity.handler.obtainMessage(4, "暂无新的订单");
        activity.handler.sendMessage(message);
      } else {
        Message message = activity.handler.obtainMessage(3, errorResponse.getMessage());
        activity.handler.sendMessage(message);
      }
    }
  }
  
}
