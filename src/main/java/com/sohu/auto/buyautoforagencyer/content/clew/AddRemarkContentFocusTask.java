/*
 * Timer task that posts message 4, so the handler focuses the memo input and shows the keyboard on
 * the handler's thread.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import java.util.TimerTask;

/**
 * 获取备注输入框焦点的后台任务
 */
final class AddRemarkContentFocusTask extends TimerTask {
    final AddRemarkActivity activity;

    AddRemarkContentFocusTask(AddRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(4);
    }
}
