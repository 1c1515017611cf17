package com.sohu.auto.buyautoforagencyer.content.set;

import com.sohu.auto.buyautoforagencyer.content.listener.DebouncedItemClickListener;

/**
 * indent activity position listener
 */
final class IndentPositionListener
    extends DebouncedItemClickListener
{
    final IndentListActivity activity;

    IndentPositionListener(final IndentListActivity paramIndentListActivity)
    {
        super();
        this.activity = paramIndentListActivity;
    }

    @Override
    public final void onItemTapped(int paramInt)
    {
        // Taps are debounced by the superclass. The position goes to requestOrderDetail unchanged.
        IndentListActivity.requestOrderDetail(activity, paramInt);
    }
}
