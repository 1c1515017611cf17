/*
 * Watches the title field and calls updateClearButton on each text change, after the new
 * characters have replaced the old ones. The before and after hooks are left empty.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.text.Editable;
import android.text.TextWatcher;

final class SetModelTitleTextWatcher implements TextWatcher
{
    /* synthetic */final SetModelTitleActivity activity;

    SetModelTitleTextWatcher(SetModelTitleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        activity.updateClearButton();
    }
}
