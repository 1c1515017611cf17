/*
 * Handler callback that makes IndentListActivity's UI updates on the handler's thread, keyed by
 * message code. Code 0 sets up the adapter, 2 and 3 toast the String in obj, 4 creates or
 * invalidates the adapter, and 5 reloads orders into it. Codes 0, 2, 3 and 5 also end the
 * pull-refresh animation. It always returns false, so the Handler's own handleMessage runs
 * afterward as well.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sohu.auto.buyautoforagencyer.content.set.adapter.IndentAdapter;

final class IndentMessageCallback implements Handler.Callback
{
    final IndentListActivity activity;

    IndentMessageCallback(final IndentListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg)
    {
        // obj is cast for every code, and messages sent with sendEmptyMessage carry a null obj;
        // only codes 2 and 3 display it.
        String message = (String)msg.obj;
        switch (msg.what)
        {
        case 0:
            activity.setupAdapter();
            activity.listView.onRefreshComplete();
            break;
        case 2:
            Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
            activity.listView.onRefreshComplete();
            break;
        case 3:
            Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
            activity.listView.onRefreshComplete();
            break;
        case 4:
            // When no adapter exists yet, code 4 only creates it and sends no change notification.
            if (activity.adapter == null)
            {
                activity.adapter = new IndentAdapter(activity.context, activity.orders);
                break;
            }
            activity.adapter.notifyDataSetInvalidated();
            activity.adapter.notifyDataSetChanged();
            break;
        case 5:
            activity.adapter.setItems(activity.orders);
            activity.adapter.notifyDataSetChanged();
            activity.listView.onRefreshComplete();
            break;
        default:
            break;
        }
        return false;
    }
}
