/*
 * Finishes the owning ModifyPasswordActivity when the bound view is clicked, without checking or
 * keeping the text entered in its fields.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

final class ModifyPasswordCloseListener implements View.OnClickListener
{
    /* synthetic */final ModifyPasswordActivity activity;

    ModifyPasswordCloseListener(ModifyPasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }
}
