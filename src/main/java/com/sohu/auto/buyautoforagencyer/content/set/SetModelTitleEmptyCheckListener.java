/*
 * Checks the title field before a quote title is submitted. Empty text shows the toast "请设置新标题"
 * and stops. Any non-empty text, even whitespace only, goes on to submitQuoteTitle.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.text.TextUtils;
import android.view.View;

import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

final class SetModelTitleEmptyCheckListener implements View.OnClickListener
{
    /* synthetic */final SetModelTitleActivity activity;

    SetModelTitleEmptyCheckListener(SetModelTitleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        if (TextUtils.isEmpty(activity.titleEditText.getText().toString()))
        {
            DialogUtils.showToast(activity.context, "请设置新标题");
        }
        else
        {
            activity.submitQuoteTitle();
        }
    }
}
