/*
 * Mirrors the insurance switch into the activity: insureOn becomes true when the watched view
 * becomes visible and false when it is hidden.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import com.sohu.auto.buyautoforagencyer.content.view.OnVisibilityChangeListener;

/**
 * 保险开关选择监听器
 * 
 */
final class ImproveToggleListener implements OnVisibilityChangeListener {
  
  /**所属Activity*/
  final OrderImproveActivity activity;
  
  ImproveToggleListener(OrderImproveActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onVisibilityChanged(boolean visible) {
    if (visible) {
      activity.insureOn = true;
    } else {
      activity.insureOn = false;
    }
  }
  
}
