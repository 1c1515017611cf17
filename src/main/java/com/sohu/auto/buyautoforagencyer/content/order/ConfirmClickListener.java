/*
 * On the next-step click, builds the feedback from the form and, if one comes back, opens
 * OrderConfirmActivity with the mode flag, the order and that feedback as intent extras.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyautoforagencyer.model.FeedbackDetail;

/**
 * 下一步单击监听器
 *
 */
final class ConfirmClickListener implements View.OnClickListener {
  
  /**所属Activity*/
  final OrderImproveActivity activity;
  
  ConfirmClickListener(OrderImproveActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    FeedbackDetail detail = activity.buildFeedbackDetail();
    // A null detail causes no navigation, so the user stays on this screen.
    if (detail != null) {
      Intent intent = new Intent(activity, OrderConfirmActivity.class);
      intent.putExtra("isAll", activity.isAllMode);
      intent.putExtra("orderDetail", activity.orderDetail);
      intent.putExtra("feedbackDetail", detail);
      activity.startActivity(intent);
    }
  }
  
}
