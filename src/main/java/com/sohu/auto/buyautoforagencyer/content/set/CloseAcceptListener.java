/*
 * Accept action of the close prompt built by CloseConfirmListener: it reaches that listener's
 * AddQuoteModelActivity through its field and finishes it.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

/**
 * add/quote close accept listener
 */
final class CloseAcceptListener implements View.OnClickListener {
    final CloseConfirmListener listener;

    CloseAcceptListener(final CloseConfirmListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view)
    {
        listener.activity.finish();
    }
}
