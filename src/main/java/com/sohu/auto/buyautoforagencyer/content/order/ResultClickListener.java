/*
 * On submit, builds the feedback and, if it is not null, returns it to the calling activity under
 * the feedbackDetail extra with RESULT_OK, then closes this screen; a null result keeps the screen
 * open.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyautoforagencyer.model.FeedbackDetail;

/**
 * 提交单击监听器
 *
 */
final class ResultClickListener implements View.OnClickListener {
  
  /**所属Activity*/
  final OrderImproveActivity activity;
  
  ResultClickListener(OrderImproveActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    FeedbackDetail detail = activity.buildFeedbackDetail();
    if (detail != null) {
      Intent intent = new Intent();
      intent.putExtra("feedbackDetail", detail);
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    }
  }
  
}
