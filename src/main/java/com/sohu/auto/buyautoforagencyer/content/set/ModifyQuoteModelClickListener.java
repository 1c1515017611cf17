/*
 * Hands the click to ModifyQuoteModelActivity.saveAndFinish, so both saving and closing happen in
 * that method, not here.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

final class ModifyQuoteModelClickListener implements View.OnClickListener
{
    /* synthetic */final ModifyQuoteModelActivity activity;

    ModifyQuoteModelClickListener(ModifyQuoteModelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.saveAndFinish();
    }
}
