/*
 * Converts a waiting-order page response into handler messages: 1 with the list when orders
 * arrive, 0 for an empty first load, and 4 with a no-more notice for an empty load-more.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import com.sohu.auto.buyautoforagencyer.agency.api.OrderListResponse2;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

import java.util.ArrayList;

/**
 * 待完成订单结果回调
 *
 */
final class WaitPageCallback implements ResponseCallback {
  
  /**所属Activity*/
  final WaitOrderActivity activity;
  
  /**是否读更多*/
  private final boolean loadMore;
  
  WaitPageCallback(WaitOrderActivity activity, boolean loadMore) {
    this.activity = activity;
    this.loadMore = loadMore;
  }
  
  @Override
  public void onResponse(Response response) {
    OrderListResponse2 result = (OrderListResponse2) response;
    // 订单数据处理
    ArrayList orders = result.orders;
    if (orders == null || orders.size() == 0) { // 空订单
      if (loadMore) {
        activity.handler.sendMessage(activity.handler.obtainMessage(4, "没有更多信息"));
      } else { 
        activity.handler.sendEmptyMessage(0);
      }
      return;
    }
    // 订单总数
    if (result.total > WaitOrderActivity.totalNum) {
      // The static totalNum only grows here, and it is the bound WaitPullListener checks before
      // requesting another page.
      WaitOrderActivity.totalNum = result.total;
    }
    activity.handler.sendMessage(activity.handler.obtainMessage(1, orders));
  }
  
}
