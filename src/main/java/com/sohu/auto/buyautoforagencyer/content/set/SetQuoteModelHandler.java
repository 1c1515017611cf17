/*
 * Handler.Callback for the brand list screen. Message 0 ends the pull refresh and shows either the
 * empty view or the list, refreshing the adapter. Message 4 shows msg.obj as a toast and also ends
 * the refresh. Other codes do nothing, and false is returned for every message.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class SetQuoteModelHandler implements Handler.Callback
{
    /* synthetic */final SetQuoteModelActivity activity;

    SetQuoteModelHandler(SetQuoteModelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 0:
            activity.listView.onRefreshComplete();// listView刷新完成设置
            // After this branch exactly one of emptyView and listView is visible; GONE also
            // removes the hidden one from layout.
            if (activity.carTypes.size() == 0)// 若品牌个数为0，则显示空视图
            {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
            }
            else
            {
                activity.emptyView.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                activity.adapter.notifyDataSetChanged();// 否则提示框消失，显示品牌的listview
            }
            break;
        case 4:// 当状态为4时
            // Message 4 is expected to carry a String in msg.obj; the cast fails for any other
            // type.
            SetQuoteModelActivity.showToast(activity, (String) msg.obj);// 显示toast
            activity.listView.onRefreshComplete();// 刷新
            break;
        }
        return false;
    }

}
