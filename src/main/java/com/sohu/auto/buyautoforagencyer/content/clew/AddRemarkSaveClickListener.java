package com.sohu.auto.buyautoforagencyer.content.clew;

import android.view.View;

/**
 * 保存按钮处理事件
 */
final class AddRemarkSaveClickListener implements View.OnClickListener {
    final AddRemarkActivity activity;

    AddRemarkSaveClickListener(AddRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Save sends its message whether or not anything changed. Type 10 sends 2 and others send
        // 0, with validateName required while the lead is in the contacts (contactStatus "0").
        if (10 == activity.type) {
            if (AddRemarkActivity.validateName(activity)) {
                activity.handler.sendEmptyMessage(2);
            }
        } else {
            if ("0".equals(activity.clewDetail.contactStatus)) {
                if (AddRemarkActivity.validateName(activity)) {
                    activity.handler.sendEmptyMessage(0);
                }
            } else {
                activity.handler.sendEmptyMessage(0);
            }
        }
    }
}
