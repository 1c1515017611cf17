/*
 * Pull-to-refresh listener for the order list. Both actions first check the network state: a value
 * of -1 posts message 3 with the err_net text, and anything else stamps the last-updated label
 * with the current time. Refresh resets page to 0 and requests from offset 0 with append set to
 * false. Load-more either requests the next page of 20 with append set to true or posts message 3
 * when no rows remain.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.text.format.DateUtils;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullRefreshListener;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;

/**
 * indent activity refresh listener
 */
final class IndentRefreshListener
    implements PullRefreshListener
{
    final IndentListActivity activity;

    IndentRefreshListener(final IndentListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRefresh()
    {
        if (-1 == AppUtils.getNetworkState(activity.context))
        {
            activity.handler.sendMessage(activity.handler.obtainMessage(3, activity.context.getString(R.string.err_net)));
        }
        else
        {
            activity.listView.setLastUpdatedLabel(DateUtils.formatDateTime(activity.context, System.currentTimeMillis(), 524305));
            activity.page = 0;
            IndentListActivity.requestOrders(activity, 0, false);
        }
    }

    @Override
    public final void onLoadMore()
    {
        if (-1 == AppUtils.getNetworkState(activity.context))
        {
            activity.handler.sendMessage(activity.handler.obtainMessage(3, activity.context.getString(R.string.err_net)));
        }
        else
        {
            activity.listView.setLastUpdatedLabel(DateUtils.formatDateTime(activity.context, System.currentTimeMillis(), 524305));
            // 每页20条
            if (activity.total > 20 * (1 + activity.page))
            {
                activity.page = (1 + activity.page);
                IndentListActivity.requestOrders(activity, 20 * activity.page, true);
            }
            else
            {
                activity.handler.sendMessage(activity.handler.obtainMessage(3, "\u6682\u65E0\u66F4\u591A\u9A8C\u8BC1\u4FE1\u606F"));
            }
        }
    }
}
