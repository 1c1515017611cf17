/*
 * Closes the order improvement screen by finishing its activity when the close button is clicked.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.view.View;

/**
 * 关闭按钮监听器
 *
 */
final class CloseClickListener implements View.OnClickListener {
  
  /**所属Activity*/
  final OrderImproveActivity activity;
  
  CloseClickListener(OrderImproveActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    activity.finish();
  }
  
}
