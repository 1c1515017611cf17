/*
 * Cancel action of the close prompt from CloseConfirmListener; its click does nothing, so the
 * quote screen stays open.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

/**
 * add/quote close cancel listener
 */
final class CloseCancelListener implements View.OnClickListener {
    final CloseConfirmListener listener;

    CloseCancelListener(final CloseConfirmListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view)
    {
    }
}
