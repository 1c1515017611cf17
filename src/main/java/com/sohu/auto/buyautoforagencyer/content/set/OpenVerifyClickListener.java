/*
 * Opens VerifyActivity from SetActivity with an explicit intent and no extras when clicked.
 * SetActivity is not finished and stays beneath it.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Intent;
import android.view.View;

final class OpenVerifyClickListener implements View.OnClickListener
{
    /* synthetic */final SetActivity activity;

    OpenVerifyClickListener(SetActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View v)
    {
        Intent intent = new Intent(activity, VerifyActivity.class);
        activity.startActivity(intent);// 启动认证页面
    }
}
