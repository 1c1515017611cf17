/*
 * Handles the new-order count response. A missing or "0" count posts message 4 with a notice; any
 * other count posts message 5, and WaitOrderHandler then fetches that many new orders.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.os.Message;
import android.text.TextUtils;

import com.sohu.auto.buyautoforagencyer.agency.api.NewOrderCountResponse;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

/**
 * 新订单次数查询回调
 *
 */
final class WaitCountCallback implements ResponseCallback {
  
  /**所属Activity*/
  final WaitOrderActivity activity;
  
  WaitCountCallback(WaitOrderActivity activity) {
    this.activity = activity;
  }
  
  /**
   * The refresh time stored by WaitPullListener becomes the new baseline only when a count
   * response arrives, so the next interval is measured from this refresh.
   */
  @Override
  public void onResponse(Response response) {
    // 替换时间
    activity.lastUpdateMillis = activity.lastUpdateMillis2;
    NewOrderCountResponse result = (NewOrderCountResponse) response;
    // 处理结果
    activity.orderIdParam = result.newOrderCount;
    if (TextUtils.isEmpty(activity.orderIdParam) || activity.orderIdParam.equals("0")) {
      // 跳转到事件处理器处理
      Message message = activity.handler.obtainMessage(4, "暂无新的订单");
      activity.handler.sendMessage(message);
      return;
    }
    activity.handler.sendEmptyMessage(5);
  }
  
}
