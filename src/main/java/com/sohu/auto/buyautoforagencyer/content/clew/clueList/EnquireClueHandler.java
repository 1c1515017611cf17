/*
 * Handles the results of an enquiry check on the handler's thread: it hides the progress bar, then
 * either flags the clue lists as changed and dials brandLogo for message 0, or shows one of three
 * toasts for messages 1 to 3.
 */
package com.sohu.auto.buyautoforagencyer.content.clew.clueList;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.model.BrandGroup;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

final class EnquireClueHandler extends Handler {
    final EnquireClueAdapter adapter;

    EnquireClueHandler(EnquireClueAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        // progressBar stays null until a submit has run on this adapter.
        if (adapter.progressBar != null) {
            adapter.progressBar.setVisibility(View.GONE);
        }
        switch (msg.what) {
        case 0:
            // 拨打电话成功
            AutoAgencyerApplication.instance.enquireClueChanged = true;
            AutoAgencyerApplication.instance.clueListChanged = true;
            // Both callbacks put the BrandGroup in obj when they send what 0.
            BrandGroup clue = (BrandGroup) msg.obj;
            AppUtils.dialPhone(adapter.context, clue.brandLogo);
            break;
        case 1:
            // 十分钟内只能拨打三次询价线索电话
            DialogUtils.showToast(adapter.context, "十分钟内只能呼叫3次询价线索电话");
            break;
        // obj is the server text that EnquireFailureCallback URL-decoded.
        case 2:
            // 拨打电话失败
            DialogUtils.showToast(adapter.context, (String) msg.obj);
            break;
        case 3:
            // 服务器返回了错误的编码
            DialogUtils.showToast(adapter.context, "服务器返回了错误的编码");
            break;
        }
    }
}
