/*
 * Back button handler that finishes the remark screen at once when hasChanges reports no edits,
 * and otherwise hands off to confirmDiscard.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.view.View;

/**
 * 返回按钮处理事件,有修改时先确认
 */
final class AddRemarkBackClickListener implements View.OnClickListener {
    final AddRemarkActivity activity;

    AddRemarkBackClickListener(AddRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasChanges()) {
            activity.confirmDiscard();
        } else {
            activity.finish();
        }
    }
}
