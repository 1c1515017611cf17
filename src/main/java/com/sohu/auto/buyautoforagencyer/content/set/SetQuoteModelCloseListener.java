/*
 * Finishes the owning SetQuoteModelActivity when the bound view is clicked, discarding the brand
 * pages loaded so far.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

final class SetQuoteModelCloseListener implements View.OnClickListener
{
    /* synthetic */final SetQuoteModelActivity activity;

    SetQuoteModelCloseListener(SetQuoteModelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }
}
