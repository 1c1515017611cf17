/*
 * Dismisses the owner's progress dialog and clears the reference, so the next download message
 * creates a fresh dialog.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.view.View;

final class ResetDialogClickListener implements View.OnClickListener
{
	final AppUpdateManager owner;
    ResetDialogClickListener(AppUpdateManager appupdatemanager)
    {
        this.owner = appupdatemanager;
    }

    public final void onClick(View view)
    {
        this.owner.dismissProgressDialog();
        this.owner.progressDialog = null;
    }
}
