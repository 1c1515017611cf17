/*
 * Focus listener for AddQuoteModelActivity: gaining focus calls autoFillInvoicePrice, and losing
 * focus does nothing, so the field keeps whatever was typed.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

/**
 * 获得焦点时自动填充开票价格
 */
final class FocusRefreshListener implements View.OnFocusChangeListener {
    final AddQuoteModelActivity activity;

    FocusRefreshListener(final AddQuoteModelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        if (hasFocus)
            activity.autoFillInvoicePrice();
    }
}
