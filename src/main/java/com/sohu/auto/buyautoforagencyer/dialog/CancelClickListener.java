/*
 * Cancels the owner's pending request, closes its progress dialog and clears the reference so that
 * a later download message can create a new dialog.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener
{
	final AppUpdateManager owner;

    CancelClickListener(AppUpdateManager owner)
    {
        this.owner = owner;
    }

    public final void onClick(View view)
    {
        owner.cancelRequest();
        owner.dismissProgressDialog();
        owner.progressDialog = null;
    }
}
