/*
 * Ignores taps on rows of the waiting order list: onItemClick is empty.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.view.View;
import android.widget.AdapterView;

/**
 * 待完成订单列表点击监听器
 *
 */
final class WaitItemClickListener implements AdapterView.OnItemClickListener {
  
  /** 所属Activity */
  final WaitOrderActivity activity;
  
  WaitItemClickListener(WaitOrderActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, 
      int position, long id) {
    // 点击条目不做处理
  }
  
}
