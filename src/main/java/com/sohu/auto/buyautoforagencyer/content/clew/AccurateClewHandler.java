/*
 * Turns numbered messages into updates of the accurate-lead list on the handler's thread, with
 * msg.what choosing the branch. Most branches read data the activity already holds in users, and
 * only what 2 and what 6 read msg.obj. What 0 builds a new adapter over users.models and what 1
 * appends the next page to that list. What 2 opens the detail screen, and the remaining cases
 * report errors, show the empty view or drop one row.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyautoforagencyer.content.clew.clueList.AccurateClueAdapter;
import com.sohu.auto.buyautoforagencyer.model.ClewInfo;

 final class AccurateClewHandler implements Handler.Callback {
    final AccurateClewActivity activity;

    AccurateClewHandler(AccurateClewActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.emptyView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
            // usrInfos now refers to users.models itself. What 1 and what 6 mutate usrInfos and
            // notify backListener, so they rely on this branch having set both.
            activity.usrInfos = activity.users.models;
            activity.backListener = new AccurateClueAdapter(activity.context,
                    activity.usrInfos);
            activity.listView.setAdapter(activity.backListener);
            activity.listView.onRefreshComplete();
            activity.updateEmptyState();
            break;
        case 1:
            activity.usrInfos.addAll(activity.users.models);
            activity.backListener.notifyDataSetChanged();
            activity.listView.onRefreshComplete();
            break;
        case 2:
            final Intent intent = new Intent(activity,
                    UsrInfoDetailActivity.class);
            final ClewInfo info = (ClewInfo) msg.obj;
            info.accurate = true;
            intent.putExtra("usrInfoDetail", info);
            activity.startActivity(intent);
            break;
        case 3:
            activity.showMessage((String) msg.obj);
            // falls through
        case 4:
            activity.showMessage((String) msg.obj);
            activity.listView.onRefreshComplete();
            activity.updateEmptyState();
            break;
        case 5:
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
            activity.listView.onRefreshComplete();
            activity.updateEmptyState();
            break;
        case 6:
            // msg.obj is an Object, so this removes by equality, not by index.
            activity.usrInfos.remove(msg.obj);
            activity.backListener.notifyDataSetChanged();
            break;
        default:
            break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
