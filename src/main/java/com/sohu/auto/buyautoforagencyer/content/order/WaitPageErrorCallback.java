/*
 * Handles errors when loading a waiting-order page. Code 100005 is treated like an empty page, the
 * same as in WaitPageCallback: message 0 on a first load, and a no-more notice on load-more. Other
 * codes post message 3 with the error's message, and a null error posts nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.os.Message;

import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;
import com.sohu.auto.core.network.ErrorResponse;

/**
 * 待完成订单错误回调
 *
 */
final class WaitPageErrorCallback implements ErrorListener {
  
  /**所属Activity*/
  final WaitOrderActivity activity;
  
  /**是否读更多*/
  private final boolean loadMore;
  
  WaitPageErrorCallback(WaitOrderActivity activity, boolean loadMore) {
    this.activity = activity;
    this.loadMore = loadMore;
  }
  
  @Override
  public void onError(ErrorResponse errorResponse, RequestInfo requestInfo) {
    if (errorResponse != null) {
      int code = errorResponse.getCode();
      if (code == 100005) {
        if (loadMore) {
          activity.handler.sendMessage(activity.handler.obtainMessage(4, "没有更多信息"));
        } else {
          activity.handler.sendEmptyMessage(0);
        }
      } else {
        Message message = activity.handler.obtainMessage(3, errorResponse.getMessage());
        activity.handler.sendMessage(message);
      }
    }
  }
  
}
