package com.sohu.auto.buyautoforagencyer.content.clew;

import android.view.View;

/**
 * 提交按钮处理事件,没有修改时直接返回
 */
final class AddRemarkSubmitClickListener implements View.OnClickListener {
    final AddRemarkActivity activity;

    AddRemarkSubmitClickListener(AddRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Type 10 submits through message 2, and other types apply the draft through message 0.
        // validateName gates type 10 and contacts (contactStatus "0"), others skip it. With no changes
        // the activity just finishes.
        if (10 == activity.type) {
            if (AddRemarkActivity.validateName(activity)) {
                if (activity.hasChanges()) {
                    activity.handler.sendEmptyMessage(2);
                } else {
                    activity.finish();
                }
            }
        } else {
            if ("0".equals(activity.clewDetail.contactStatus)) {
                if (AddRemarkActivity.validateName(activity)) {
                    if (activity.hasChanges()) {
                        activity.handler.sendEmptyMessage(0);
                    } else {
                        activity.finish();
                    }
                }
            } else {
                if (activity.hasChanges()) {
                    activity.handler.sendEmptyMessage(0);
                } else {
                    activity.finish();
                }
            }
        }
    }
}
