/*
 * Writes the chosen popup list item into the given text view, and closes the popup and its
 * background first if the popup is open.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;

/**
 * 浮出层列表选中监听器
 *
 */
final class PopupItemClickListener implements AdapterView.OnItemClickListener {
  
  /**所属Activity*/
  final OrderImproveActivity activity;
  
  /**结果呈现控件*/
  private final TextView valueView;
  
  /**资源适配器*/
  private final BaseAdapter adapter;
  
  PopupItemClickListener(OrderImproveActivity activity, 
      TextView valueView, BaseAdapter adapter) {
    this.activity = activity;
    this.valueView = valueView;
    this.adapter = adapter;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view,
      int position, long id) {
    if (activity.popupWindow.isShowing()) {
      // The animation style is set and then applied with update() on the open window, so the
      // dismissal uses date_popup_anim.
      activity.popupWindow.setAnimationStyle(R.style.date_popup_anim);
      activity.popupWindow.update();
      activity.popupWindow.dismiss();
      activity.background.setVisibility(View.INVISIBLE);
    }
    // Adapter items must be Strings, or this cast throws.
    String value = (String) adapter.getItem(position);
    valueView.setText(value);
  }
  
}
