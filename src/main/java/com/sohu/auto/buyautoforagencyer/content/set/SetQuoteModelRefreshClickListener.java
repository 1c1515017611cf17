/*
 * Reloads the brand list from the start by resetting page to 1 and requesting it with the append
 * argument false, so the list is replaced, not extended.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

final class SetQuoteModelRefreshClickListener implements View.OnClickListener
{
    /* synthetic */final SetQuoteModelActivity activity;

    SetQuoteModelRefreshClickListener(SetQuoteModelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.page = 1;
        SetQuoteModelActivity.requestCarTypes(activity, activity.page + "", false);
    }

}
