/*
 * Closes the tab order screen by finishing its activity when clicked.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.view.View;

/**
 *  关闭标签事件点击监听器
 *
 */
final class TabCloseListener implements View.OnClickListener {
  
  /**所属Activity*/
  final TabOrderActivity activity;

  TabCloseListener(TabOrderActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
