package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

/**
 * add/quote close accept listener
 */
final class CloseAcceptListener implements View.OnClickListener {
    final CloseConfirmListener listener;

    CloseAcceptListener(final CloseConfirmListener paramCloseConfirmListener)
    {
        this.listener = paramCloseConfirmListener;
    }

    @Override
    public final void onClick(View paramView)
    {
        // Finishes the AddQuoteModelActivity behind the prompt, leaving the unfinished quote
        // unsubmitted.
        listener.activity.finish();
    }
}
