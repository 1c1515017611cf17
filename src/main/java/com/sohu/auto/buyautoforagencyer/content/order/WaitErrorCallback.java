/*
 * Handles errors from the new-order fetch. Error code 100005 is treated as no new orders and posts
 * message 4 with a notice; any other code posts message 3 with the error's message. A null error
 * response posts nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.os.Message;

import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;
import com.sohu.auto.core.network.ErrorResponse;

/**
 * 新订单错误回调
 *
 */
final class WaitErrorCallback implements ErrorListener {
  
  /**所属Activity*/
  final WaitOrderActivity activity;
  
  WaitErrorCallback(WaitOrderActivity activity) {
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
