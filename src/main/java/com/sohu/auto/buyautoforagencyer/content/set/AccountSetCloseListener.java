/*
 * Finishes the owning AccountSetActivity when the bound view is clicked, with no confirmation or
 * saving step.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

final class AccountSetCloseListener implements View.OnClickListener
{
    /* synthetic */final AccountSetActivity activity;

    AccountSetCloseListener(AccountSetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }
}
