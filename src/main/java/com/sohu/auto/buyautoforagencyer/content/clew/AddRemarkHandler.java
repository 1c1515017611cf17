/*
 * Runs the remark screen's UI work on the handler thread, chosen by message code. Codes 0 and 2
 * hide the keyboard, build the draft and submit it as an add or an update. Code 1 returns the
 * saved draft to the caller. Codes 3 and 4 focus the name or memo input and open the keyboard.
 * Timer tasks and network callbacks post these codes.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyautoforagencyer.util.AppUtils;

/**
 * 处理添加备注样式修正,标题自动聚焦以及键盘操作等 对UI作修改操作,合并UI线程操作
 */
final class AddRemarkHandler implements Handler.Callback {
    final AddRemarkActivity activity;

    AddRemarkHandler(AddRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            AppUtils.hideKeyboard(activity.context, activity.nameInput.getEditText());
            // Order matters here: buildRemark is called before activity.draft is read for the
            // submit.
            AddRemarkActivity.buildRemark(activity);
            AddRemarkActivity.submitRemarkAdd(activity, activity.draft);
            break;
        case 1:
            // 返回备注相关内容
            activity.clewDetail.name = activity.draft.name;
            activity.clewDetail.memo = activity.draft.memo;
            // 返回
            Intent backIntent = new Intent();
            backIntent.putExtra("clewDetail", activity.clewDetail);
            activity.setResult(Activity.RESULT_OK, backIntent);
            activity.finish();
            break;
        case 2:
            // 更新备注
            AppUtils.hideKeyboard(activity.context, activity.nameInput.getEditText());
            AddRemarkActivity.buildRemark(activity);
            activity.submitRemarkUpdate(activity.draft);
            break;
        case 3:
            // 输入名字
            activity.nameInput.requestFocus();
            AppUtils.showKeyboard(activity.context,
                    activity.nameInput.getEditText());
            break;
        case 4:
            // 输入备注
            activity.memoInput.requestFocus();
            AppUtils.showKeyboard(activity.context,
                    activity.memoInput.getEditText());
            break;
        }
        // Returning true marks every code as handled, including unknown ones.
        return true;
    }
}
