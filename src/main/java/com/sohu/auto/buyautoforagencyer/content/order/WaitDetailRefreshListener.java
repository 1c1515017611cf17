/*
 * Passes its activity to OrderWaitDetailActivity.deleteOrder on each click and keeps no state of
 * its own.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.view.View;

/**
 * 刷新按钮监听器
 *
 */
final class WaitDetailRefreshListener implements View.OnClickListener {
  
  final OrderWaitDetailActivity activity;
  
  WaitDetailRefreshListener(OrderWaitDetailActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    // Deletes the shown order.
    OrderWaitDetailActivity.deleteOrder(activity);
  }
  
}
