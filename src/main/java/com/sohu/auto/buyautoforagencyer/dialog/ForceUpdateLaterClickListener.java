/*
 * Handles the later button of a forced update: the update dialog is cleared first, then the
 * owner's callback runs if there is one.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.view.View;

/**
 * Refusing a forced update runs the finish callback (the main screen exits).
 */
final class ForceUpdateLaterClickListener implements View.OnClickListener
{
	final AppUpdateManager owner;

    ForceUpdateLaterClickListener(AppUpdateManager owner)
    {
        this.owner = owner;
    }

    public final void onClick(View view)
    {
        AppUpdateManager.clearUpdateDialog(owner);
        // With no callback set, only the dialog goes away.
        if (owner.callback != null)
            owner.callback.execute();
    }
}
