/*
 * Converts a completed-order page response into handler messages: 2 with the list when orders
 * arrive, 0 for an empty first load, and 4 with a no-more notice for an empty load-more.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import com.sohu.auto.buyautoforagencyer.agency.api.OrderListResponse;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

import java.util.ArrayList;

/**
 *  已完成订单结果回调
 *
 */
final class DonePageCallback implements ResponseCallback {
  
  // 所属Activity
  final DoneOrderActivity activity;
  
  // 是否读更多
  private final boolean loadMore;
  
  DonePageCallback(DoneOrderActivity activity, boolean loadMore) {
    this.activity = activity;
    this.loadMore = loadMore;
  }
  
  @Override
  public void onResponse(Response response) {
    OrderListResponse result = (OrderListResponse) response;
    // 订单数据处理
    ArrayList orders = result.items;
    if (orders == null || orders.size() == 0) { // 空订单
      if (loadMore) {
        activity.handler.sendMessage(
            activity.handler.obtainMessage(4, "没有更多信息"));
      } else {
        activity.handler.sendEmptyMessage(0);
      }
      return;
    }
    // 完成订单总数
    if (result.total > activity.totalNum) {
      // totalNum only grows, so a smaller total reported by a later page never lowers the bound
      // DonePullListener checks before requesting more.
      activity.totalNum = result.total;
    }
    activity.handler.sendMessage(
        activity.handler.obtainMessage(2, orders));
  }
  
}
