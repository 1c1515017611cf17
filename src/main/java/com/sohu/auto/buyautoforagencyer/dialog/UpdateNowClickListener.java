/*
 * Handles the update-now button by starting the owner's APK download. Unlike the later buttons, it
 * does not clear the dialog itself.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.view.View;

final class UpdateNowClickListener implements View.OnClickListener
{
	final AppUpdateManager owner;

    UpdateNowClickListener(AppUpdateManager owner)
    {
        this.owner = owner;
    }

    public final void onClick(View view)
    {
        AppUpdateManager.downloadApk(owner);
    }
}
