/*
 * Click listener on AddQuoteModelActivity that writes "1" into quoteModel.otherPresentInfo before
 * calling submitQuote, so the submitted quote carries that value.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

/**
 * 标记为追加后再次提交报价
 */
final class QuoteModelResetListener implements View.OnClickListener {
    final AddQuoteModelActivity activity;

    QuoteModelResetListener(final AddQuoteModelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.quoteModel.otherPresentInfo = "1";
        activity.submitQuote();
    }
}
