/*
 * Posts message 3, the same code the title focus task uses, to move focus back to the name input
 * and raise the keyboard.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import java.util.TimerTask;

/**
 * 切换焦点到名称输入框的后台任务
 */
final class AddRemarkTitleRefocusTask extends TimerTask {
    final AddRemarkActivity activity;

    AddRemarkTitleRefocusTask(AddRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(3);
    }
}
