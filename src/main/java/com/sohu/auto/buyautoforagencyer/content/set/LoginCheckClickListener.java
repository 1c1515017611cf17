/*
 * On click, asks the shared AppUpdateManager to check for an update for this activity, passing
 * false and a LoginCheckCallback that exits the app when run.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

import com.sohu.auto.buyautoforagencyer.dialog.AppUpdateManager;

final class LoginCheckClickListener implements View.OnClickListener
{
    /* synthetic */final SetActivity activity;

    LoginCheckClickListener(SetActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View v)
    {
        AppUpdateManager.getInstance().checkUpdate(activity, false, new LoginCheckCallback(this));
    }
}
