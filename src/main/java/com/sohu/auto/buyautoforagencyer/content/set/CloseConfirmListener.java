/*
 * Click handler on AddQuoteModelActivity that asks before an unfinished quote is closed. It shows
 * a prompt dialog with CloseCancelListener, which does nothing, and CloseAcceptListener, which
 * finishes the activity. Both listeners receive this object so they can reach the activity.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

/**
 * add/quote close confirm listener
 * 报价单尚未录入完成弹窗提示
 */
final class CloseConfirmListener implements View.OnClickListener {
    final AddQuoteModelActivity activity;

    CloseConfirmListener(final AddQuoteModelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        DialogUtils.showPromptDialog(activity.context, "尚未完成，您确认关闭吗？", "否", "是", new CloseCancelListener(this), new CloseAcceptListener(this));
    }
}
