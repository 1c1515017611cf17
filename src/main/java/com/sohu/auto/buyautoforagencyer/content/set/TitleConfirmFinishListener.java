/*
 * Click listener that closes BatchTitleConfirmActivity; it keeps the activity passed to its
 * constructor and calls finish on it for every click.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

/**
 * batch title confirm activity finish listener
 */
final class TitleConfirmFinishListener implements View.OnClickListener {
    final BatchTitleConfirmActivity activity;

    TitleConfirmFinishListener(final BatchTitleConfirmActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
