/*
 * Finishes the owning SetModelTitleActivity when the bound view is clicked, leaving any unsaved
 * title text unsubmitted.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

final class SetModelTitleCloseListener implements View.OnClickListener
{
    /* synthetic */final SetModelTitleActivity activity;

    SetModelTitleCloseListener(SetModelTitleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }
}
