/*
 * Closes the waiting order detail screen by finishing its activity on click.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.view.View;

/**
 * 关闭按钮监听器
 *
 */
final class WaitDetailCloseListener implements View.OnClickListener {
  
  final OrderWaitDetailActivity activity;
  
  WaitDetailCloseListener(OrderWaitDetailActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    activity.finish();
  }
  
}
