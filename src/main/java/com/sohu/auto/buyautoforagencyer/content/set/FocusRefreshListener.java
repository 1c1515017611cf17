package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

/**
 * 获得焦点时自动填充开票价格
 */
final class FocusRefreshListener implements View.OnFocusChangeListener {
    final AddQuoteModelActivity activity;

    FocusRefreshListener(final AddQuoteModelActivity paramAddQuoteModelActivity)
    {
        this.activity = paramAddQuoteModelActivity;
    }

    @Override
    public final void onFocusChange(View paramView, boolean paramBoolean)
    {
        // Fills the invoice price only when focus is gained. Losing focus leaves the field as
        // typed.
        if (paramBoolean)
            activity.autoFillInvoicePrice();
    }
}
