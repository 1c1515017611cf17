/*
 * Opens AccountSetActivity from SetActivity with an explicit intent and no extras when clicked.
 * SetActivity is not finished and remains underneath.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Intent;
import android.view.View;

final class OpenAccountSetClickListener implements View.OnClickListener
{
    /* synthetic */final SetActivity activity;

    OpenAccountSetClickListener(SetActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View v)
    {
        Intent intent = new Intent(activity, AccountSetActivity.class);
        activity.startActivity(intent);// 启动账号设置页面
    }
}
