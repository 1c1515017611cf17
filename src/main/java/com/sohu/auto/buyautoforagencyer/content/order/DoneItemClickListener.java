/*
 * Ignores taps on rows of the completed order list: onItemClick is empty.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.view.View;
import android.widget.AdapterView;

/**
 * 完成订单列表点击监听器
 *
 */
final class DoneItemClickListener implements AdapterView.OnItemClickListener {
  
  /**所属Activity*/
  final DoneOrderActivity activity;
  
  DoneItemClickListener(DoneOrderActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, 
      int position, long id) {
    // 点击条目不做处理
  }
  
}
