/*
 * Pull listener for the brand list. Pull-down refresh does nothing. Load-more requests the next
 * page only when the network is up and the pages loaded so far do not yet reach total; every other
 * outcome posts message 4 with a notice.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullRefreshListener;

final class SetQuoteModelPullListener implements PullRefreshListener
{
    /* synthetic */final SetQuoteModelActivity activity;

    SetQuoteModelPullListener(SetQuoteModelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRefresh()
    {

    }

    @Override
    public final void onLoadMore()
    {
        if (activity.app.isNetworkAvailable())
        {
            try
            {
                // 假如手机中品牌加载到最大数量时候，提示“没有更多信息”，否则页数加一，去加载数据
                if ((activity.page * 10) >= activity.total)
                {
                    activity.handler.sendMessage(activity.handler.obtainMessage(4, "没有更多信息"));
                }
                else
                {
                    // page is advanced before the request is sent, so it stays advanced even if
                    // that request fails.
                    activity.page = activity.page + 1;
                    SetQuoteModelActivity.requestCarTypes(activity, activity.page + "", true);
                }
            }
            catch (NumberFormatException e)
            {
                activity.handler.sendMessage(activity.handler.obtainMessage(4, "没有更多信息"));
            }
        }
        else
        {
            activity.handler.sendMessage(activity.handler.obtainMessage(4, "当前网络不可用"));
        }
    }
}
