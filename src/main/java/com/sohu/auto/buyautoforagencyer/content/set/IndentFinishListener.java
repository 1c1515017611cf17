/*
 * Click listener bound to IndentListActivity at construction; each click calls finish, closing the
 * order list screen.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

/**
 * indent activity finish listener
 */
final class IndentFinishListener
    implements View.OnClickListener
{
    final IndentListActivity activity;

    IndentFinishListener(final IndentListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
