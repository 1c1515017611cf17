/*
 * Click listener that closes AboutActivity by calling finish on it; it holds only the activity
 * reference passed to its constructor.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

/**
 * 关闭当前页
 */
final class AboutFinishListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutFinishListener(final AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
