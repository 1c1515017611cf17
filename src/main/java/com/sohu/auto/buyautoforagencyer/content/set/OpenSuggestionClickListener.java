/*
 * Opens SuggestionActivity from SetActivity with an explicit intent and no extras when clicked.
 * SetActivity is not finished and remains underneath.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Intent;
import android.view.View;

final class OpenSuggestionClickListener implements View.OnClickListener
{
    /* synthetic */final SetActivity activity;

    OpenSuggestionClickListener(SetActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View v)
    {
        Intent intent = new Intent(activity, SuggestionActivity.class);
        activity.startActivity(intent);// 启动意见反馈页面
    }
}
