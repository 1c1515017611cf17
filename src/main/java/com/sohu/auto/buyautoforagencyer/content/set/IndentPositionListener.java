/*
 * Item listener for the order list. It builds on DebouncedItemClickListener's onItemTapped and
 * forwards the tapped position to IndentListActivity.requestOrderDetail.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import com.sohu.auto.buyautoforagencyer.content.listener.DebouncedItemClickListener;

/**
 * indent activity position listener
 */
final class IndentPositionListener
    extends DebouncedItemClickListener
{
    final IndentListActivity activity;

    IndentPositionListener(final IndentListActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemTapped(int position)
    {
        IndentListActivity.requestOrderDetail(activity, position);
    }
}
