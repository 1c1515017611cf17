/*
 * Records each tick or untick in the gift multi-choice dialog into the activity's giftChecked
 * array, indexed by the item's position in the dialog, so ChoiceConfirmListener can later read
 * which gifts were picked.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.content.DialogInterface;

/**
 * 赠送Check按钮选择监听器
 *
 */
final class ChoiceCheckListener implements DialogInterface.OnMultiChoiceClickListener {
  
  /**所属Activity*/
  final OrderImproveActivity activity;
  
  ChoiceCheckListener(OrderImproveActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which, boolean isChecked) {
    if (isChecked) {
      activity.giftChecked[which] = true;
    } else {
      activity.giftChecked[which] = false;
    }
  }
  
}
