/*
 * Hides the activity's background view when the popup window is dismissed, so the overlay goes
 * away together with the popup.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 浮出层隐藏监听器
 *
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
  
  /**所属Activity*/
  final OrderImproveActivity activity;
  
  PopupDismissListener(OrderImproveActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onDismiss() {
    activity.background.setVisibility(View.INVISIBLE);
  }
  
}
