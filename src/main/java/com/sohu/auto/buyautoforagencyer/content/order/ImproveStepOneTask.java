/*
 * Timer task that posts empty message 1 to the activity's handler, moving that step from the timer
 * thread to the handler's thread.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import java.util.TimerTask;

/**
 * 定时向处理器发送消息1的任务
 *
 */
final class ImproveStepOneTask extends TimerTask {
  
  /**所属Activity*/
  final OrderImproveActivity activity;
  
  ImproveStepOneTask(OrderImproveActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    activity.handler.sendEmptyMessage(1);
  }
  
}
