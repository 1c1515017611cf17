/*
 * Timer task that posts empty message 5 to the activity's handler, moving that step from the timer
 * thread to the handler's thread.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import java.util.TimerTask;

/**
 * 定时向处理器发送消息5的任务
 *
 */
final class ImproveStepFiveTask extends TimerTask {
  
  /**所属Activity*/
  final OrderImproveActivity activity;
  
  ImproveStepFiveTask(OrderImproveActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    activity.handler.sendEmptyMessage(5);
  }
  
}
