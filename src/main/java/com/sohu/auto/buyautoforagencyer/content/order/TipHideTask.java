/*
 * Timer task that posts message 7 through the activity's handler, which hides the new-order count
 * tip.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import java.util.TimerTask;

/**
 * 设置提示消失任务
 *
 */
final class TipHideTask extends TimerTask {

  final WaitOrderHandler handler;

  TipHideTask(WaitOrderHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.activity.handler.sendEmptyMessage(7);
  }

}
