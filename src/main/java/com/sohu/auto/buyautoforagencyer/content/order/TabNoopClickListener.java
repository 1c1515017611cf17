/*
 * Click listener for tab text whose onClick is empty, so clicks there do nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.view.View;

/**
 * 标签文本点击时不产生任何行为的监听器
 *
 */
final class TabNoopClickListener implements View.OnClickListener {
  
  /**所属Activity*/
  final TabOrderActivity activity;
  
  TabNoopClickListener(TabOrderActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
  }
  
}
