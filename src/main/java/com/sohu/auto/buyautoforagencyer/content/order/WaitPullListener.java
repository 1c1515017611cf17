/*
 * Handles gestures on the waiting-order list: pull-to-refresh calls requestOrderAction with the
 * user id and the seconds elapsed since the last baseline, and load-more requests the next page of
 * 8 or shows a no-more notice.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullRefreshListener;

/**
 * 待完成订单列表刷新监听器
 *
 */
final class WaitPullListener implements PullRefreshListener {
  
  /**所属Activity*/
  final WaitOrderActivity activity;
  
  WaitPullListener(WaitOrderActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onRefresh() {
    activity.lastUpdateMillis2 = System.currentTimeMillis();
    // Truncated to whole seconds: times 65,500 ms apart give 65. lastUpdateMillis2 is kept so
    // WaitCountCallback can adopt it as the new baseline.
    long timestamp = (activity.lastUpdateMillis2 - activity.lastUpdateMillis) / 1000L;
    activity.requestOrderAction(activity.app.manId, timestamp + "");
  }
  
  @Override
  public void onLoadMore() {
    // With totalNum 20 and 16 orders loaded, offset becomes "16"; with 20 loaded, the notice is
    // shown instead.
    if (WaitOrderActivity.totalNum <= activity.orderList.size()) {
      activity.handler.sendMessage(activity.handler.obtainMessage(4, "没有更多信息"));
    } else {
      activity.paramBean.state = "0";
      activity.paramBean.offset = activity.orderList.size() + "";
      activity.paramBean.pageSize = "8";
      WaitOrderActivity.loadMoreOrders(activity);
    }
  }
  
}
