/*
 * Applies results of the enquiry-lead requests to the activity's list on the handler's thread,
 * with msg.what choosing the branch. Response callbacks store the page in activity.users before
 * sending, so branches 0 and 1 read it from there, and what 2 instead carries a ClewInfo in
 * msg.obj. Cases 0 through 5 all hide progressBar, and all of them except 1 and 2 also call
 * updateEmptyState.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyautoforagencyer.content.clew.clueList.EnquireClueAdapter;
import com.sohu.auto.buyautoforagencyer.model.ClewInfo;

final class EnquireClewHandler implements Handler.Callback {
    final EnquireClewActivity activity;
    EnquireClewHandler(EnquireClewActivity aActivity) {
        activity = aActivity;
    }
    @Override
    public boolean handleMessage(final Message msg) {
        switch (msg.what) {
        	case 0 :
        		activity.emptyView.setVisibility(View.GONE);
        		activity.listView.setVisibility(View.VISIBLE);
                // A first-page load replaces usrInfos and the adapter outright, so rows from
                // earlier pages are discarded.
                activity.usrInfos = activity.users.items;
                activity.clewAdapter = new EnquireClueAdapter(activity.context, activity.usrInfos);
                activity.listView.setAdapter(activity.clewAdapter);
                activity.listView.onRefreshComplete();
                activity.progressBar.setVisibility(View.GONE);
                activity.updateEmptyState();
        		break;
            case 1 :
                // This appends into the list that case 0 set up, so case 0 must have run first.
                activity.usrInfos.addAll(activity.users.items);
                activity.clewAdapter.notifyDataSetChanged();
                activity.listView.onRefreshComplete();
                activity.progressBar.setVisibility(View.GONE);
                break;
        	case 2 :
        		final Intent intent = new Intent(activity, UsrInfoDetailActivity.class);
                final ClewInfo info = (ClewInfo) msg.obj;
                // The false flag is read by UsrInfoDetailCallClickListener, which then calls
                // requestUpdate rather than loadInfo.
                info.accurate = false;
                intent.putExtra("usrInfoDetail", info);
                activity.startActivity(intent);
                activity.progressBar.setVisibility(View.GONE);
        		break;
        	case 3 :
        		activity.showMessage((String) msg.obj);
        		// falls through
        	case 4 :
        		activity.showMessage((String) msg.obj);
        		activity.listView.onRefreshComplete();
        		activity.progressBar.setVisibility(View.GONE);
                activity.updateEmptyState();
        		break;
            case 5 :
            	activity.emptyView.setVisibility(View.VISIBLE);
        		activity.listView.setVisibility(View.GONE);
        		activity.listView.onRefreshComplete();
        		activity.progressBar.setVisibility(View.GONE);
                activity.updateEmptyState();
                break;
            default :
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
