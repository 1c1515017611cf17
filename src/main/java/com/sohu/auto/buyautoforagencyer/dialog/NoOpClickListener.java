/*
 * Click handler with an empty body, used as the OK action of the alert shown by
 * DialogMessageHandler2.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener
{
	final DialogMessageHandler2 handler;

    NoOpClickListener(DialogMessageHandler2 handler)
    {
        this.handler = handler;
    }

    public final void onClick(View view)
    {
    }
}
