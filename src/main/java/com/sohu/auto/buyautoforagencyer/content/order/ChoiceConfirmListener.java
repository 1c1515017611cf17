/*
 * When the gift dialog is confirmed, joins the names of the checked gifts with commas, writes them
 * into the activity's gift field and closes the dialog.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 赠送确定按钮监听器
 *
 */
final class ChoiceConfirmListener implements DialogInterface.OnClickListener {
  
  /**所属Activity*/
  final OrderImproveActivity activity;
  
  ChoiceConfirmListener(OrderImproveActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    String temp = "";
    // giftChecked and app.agencyNames share indexes, so entry i of the dialog must correspond to
    // agencyNames[i].
    for (int i = 0; i < activity.giftChecked.length; i++) {
      if (activity.giftChecked[i]) {
        temp = temp + activity.app.agencyNames[i] + ",";
      }
    }
    if (!TextUtils.isEmpty(temp)) {
      // Drops the trailing comma: with names A, B, C and entries 0 and 2 checked, temp is "A,C,"
      // and becomes "A,C".
      temp = temp.substring(0, temp.length() - 1);
      activity.gift.setText(temp);
    } else {
      activity.gift.setText("");
    }
    dialog.dismiss();
  }
  
}
