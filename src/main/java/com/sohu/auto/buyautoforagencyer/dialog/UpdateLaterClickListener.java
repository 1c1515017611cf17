/*
 * Handles the later button of an optional update: it only clears the owner's update dialog and
 * runs no callback.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.view.View;

final class UpdateLaterClickListener implements View.OnClickListener
{
	final AppUpdateManager owner;

    UpdateLaterClickListener(AppUpdateManager owner)
    {
        this.owner = owner;
    }

    public final void onClick(View view)
    {
        AppUpdateManager.clearUpdateDialog(owner);
    }
}
