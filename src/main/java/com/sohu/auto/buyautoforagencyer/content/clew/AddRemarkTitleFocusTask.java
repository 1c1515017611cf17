/*
 * Timer task that posts message 3, so the handler focuses the name input and shows the keyboard on
 * the handler's thread.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import java.util.TimerTask;

/**
 * 获取名称输入框焦点的后台任务
 */
final class AddRemarkTitleFocusTask extends TimerTask {
    final AddRemarkActivity activity;

    AddRemarkTitleFocusTask(AddRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(3);
    }
}
