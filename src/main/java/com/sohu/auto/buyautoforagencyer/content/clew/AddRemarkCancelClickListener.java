/*
 * Finishes the remark screen on click without checking hasChanges, so unsaved edits are dropped
 * without a prompt.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.view.View;

/**
 * 直接返回
 */
final class AddRemarkCancelClickListener implements View.OnClickListener {
    final AddRemarkActivity activity;

    AddRemarkCancelClickListener(AddRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
