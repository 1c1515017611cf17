/*
 * Handles the response that fetches new orders after a count check. A missing or empty list posts
 * message 4 with a no-new-orders notice; otherwise message 6 carries the list, so WaitOrderHandler
 * adds it to the front and shows the count tip.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.os.Message;

import com.sohu.auto.buyautoforagencyer.agency.api.OrderListResponse2;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

import java.util.ArrayList;

/**
 * 获取新订单结果回调
 *
 */
final class NewOrdersCallback implements ResponseCallback {
  
  /**所属Activity*/
  final WaitOrderActivity activity;
  
  NewOrdersCallback(WaitOrderActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onResponse(Response response) {
    OrderListResponse2 result = (OrderListResponse2) response;
    // 订单数据处理
    ArrayList newList = result.orders;
    if (newList == null || newList.size() == 0) {
      // 跳转到事件处理器处理
      Message message = activity.handler.obtainMessage(4, "暂无新的订单");
      activity.handler.sendMessage(message);
      return;
    }
    // 跳转到事件处理器处理
    Message message = activity.handler.obtainMessage(6, newList);
    activity.handler.sendMessage(message);
  }
  
}
