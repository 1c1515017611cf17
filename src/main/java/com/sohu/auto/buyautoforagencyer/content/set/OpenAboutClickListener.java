/*
 * Opens AboutActivity from SetActivity with an explicit intent and no extras when clicked.
 * SetActivity is not finished, so it stays beneath.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Intent;
import android.view.View;

final class OpenAboutClickListener implements View.OnClickListener
{
    /* synthetic */final SetActivity activity;

    OpenAboutClickListener(SetActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View v)
    {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);// 启动关于页面
    }
}
