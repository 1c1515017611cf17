/*
 * Closes the owner's progress dialog, clears the reference, then runs the owner's callback if one
 * is set.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener
{
	final AppUpdateManager owner;

    ConfirmClickListener(AppUpdateManager appupdatemanager)
    {
        this.owner = appupdatemanager;
    }

    public final void onClick(View view)
    {
        this.owner.dismissProgressDialog();
        this.owner.progressDialog = null;
        if(this.owner.callback != null)
            this.owner.callback.execute();
    }
}
