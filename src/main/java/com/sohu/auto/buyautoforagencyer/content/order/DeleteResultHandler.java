/*
 * Handles the outcome of an order deletion on the handler's thread: DeleteStatusCallback posts
 * message 0 for success and 1 for failure, and any other what code is ignored.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

/**
 * 删除结果处理器
 *
 */
final class DeleteResultHandler extends Handler {
  
  /**所属Activity*/
  final OrderWaitDetailActivity activity;

  DeleteResultHandler(OrderWaitDetailActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 0:
      // 记录订单位置
      activity.prefs = activity.app.getPreferences();
      // On success the order's list position is written to preferences under orderPosition before
      // the screen closes and the success toast appears.
      SharedPreferences.Editor editor = activity.prefs.edit();
      editor.putInt("orderPosition", activity.orderPosition);
      editor.commit();
      activity.finish();
      DialogUtils.showToast(activity, "订单删除成功");
      break;
      
    case 1:
      DialogUtils.showToast(activity, "订单删除失败");
      break;
    }
  }
  
}
