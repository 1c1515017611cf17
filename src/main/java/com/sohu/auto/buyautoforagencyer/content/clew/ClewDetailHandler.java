/*
 * Applies results of lead-detail requests to ClewDetailActivity on the handler thread. Codes 0 and
 * 1 check the status and then either redraw or hide the call records. Code 2 updates the state
 * buttons. Codes 3 and 4 show toasts, and code 3 also marks the lead as a contact.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

/**
 * 消息事件处理块
 */
final class ClewDetailHandler implements Handler.Callback {
    final ClewDetailActivity activity;

    ClewDetailHandler(ClewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.checkStatusUpdate();

            activity.clewDetail.callRecords = (ArrayList) msg.obj;
            // Existing rows are cleared first so the redraw starts from an empty container.
            activity.callRecordList.removeAllViews();
            activity.refreshCallRecords();

            break;
        case 1:
            activity.checkStatusUpdate();

            activity.callRecordList.removeAllViews();
            activity.callRecordsLayout.setVisibility(View.GONE);

            break;
        // 修改线索状态
        case 2:
            // msg.obj must be a numeric string here; anything else throws NumberFormatException.
            activity.updateStateButtons(Integer.parseInt((String) msg.obj));
            break;
        case 3:
            activity.clewDetail.contactStatus = "0";
            activity.updateAddRecordButton();
            ClewDetailActivity.showToast(activity, "完成添加");
            // 没有 break,继续执行 case 4
        case 4:
            ClewDetailActivity.showToast(activity, (String) msg.obj);
            break;
        }
        return true;
    }
}
