/*
 * Handles pull gestures on the completed order list: pull-to-refresh does nothing, while load-more
 * shows a no-more notice or requests the next page.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullRefreshListener;

/**
 * 完成订单列表刷新监听器
 *
 */
final class DonePullListener implements PullRefreshListener {
  
  /**所属Activity*/
  final DoneOrderActivity activity;
  
  DonePullListener(DoneOrderActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onRefresh() {
  }
  
  @Override
  public void onLoadMore() {
    // Example: with totalNum 20 and 16 orders loaded, offset becomes "16" and 8 more are
    // requested; with 20 loaded, the notice is shown instead.
    if (activity.totalNum <= activity.doneOrders.size()) {
      activity.handler.sendMessage(activity.handler.obtainMessage(4, "没有更多信息"));
    } else {
      // offset is the loaded count, page size 8.
      activity.paramBean.state = "1";
      activity.paramBean.offset = activity.doneOrders.size() + "";
      activity.paramBean.pageSize = "8";
      DoneOrderActivity.loadMoreOrders(activity);
    }
  }
  
}
