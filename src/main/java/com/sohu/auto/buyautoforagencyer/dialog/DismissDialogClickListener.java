/*
 * Cancel button of the non-forced download dialog: cancels the owner's request and clears its
 * progress dialog reference, without calling dismiss itself.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener
{

    final DialogMessageHandler2 handler;

    DismissDialogClickListener(DialogMessageHandler2 handler)
    {
        this.handler = handler;
    }

    public final void onClick(View view)
    {
        handler.owner.cancelRequest();
        handler.owner.progressDialog = null;
    }
}
