/*
 * Applies the results of lead list, detail and delete requests to NewClewActivity, with msg.what
 * choosing the branch. List data arrives through activity.clewList, which is set before the
 * message is sent. The row index, the detail and the error text arrive in msg.obj. The adapter is
 * reattached only after a change of currentState or a pending retry, and is otherwise just
 * notified.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyautoforagencyer.model.ClewDetail;

/**
 * Every branch calls refreshButton.stopRefresh except what 5, which only reloads the current state.
 */
final class NewClewHandler implements Handler.Callback {
	final NewClewActivity activity;

	NewClewHandler(NewClewActivity aActivity) { activity = aActivity; }

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 0 :
				activity.refreshButton.stopRefresh();
				activity.showClewList();
				activity.adapter.setContacts(activity.clewList);
				// Reattaching is needed when currentState differs from the last loaded state or a
				// retry set pending. Each flag is reset here, so the next load of the same state
				// falls through to notifyDataSetChanged.
				if (activity.previousState != activity.currentState) {
					activity.previousState = activity.currentState;
					activity.listView.setAdapter(activity.adapter);
				} else if (activity.pending) {
					activity.pending = false;
					activity.listView.setAdapter(activity.adapter);
				} else {
					activity.adapter.notifyDataSetChanged();
				}
				activity.listView.onRefreshComplete();
				break;
			case 1 :
				activity.refreshButton.stopRefresh();
				activity.pending = false;
				// No lead in this state: the rows of the previous state go.
				activity.clewList.clear();
				activity.updateEmptyState();
				activity.listView.onRefreshComplete();
				break;
			case 2 :
				activity.refreshButton.stopRefresh();
				activity.pending = false;
				activity.updateEmptyState();
				activity.showMessage((String) msg.obj);
				activity.listView.onRefreshComplete();
				break;
			case 3 :
				activity.refreshButton.stopRefresh();
				// msg.obj is the boxed index sent by NewClewRemoveCallback. Unboxing to int makes
				// remove drop the row by position, not by equality.
				final int index = (Integer) msg.obj;
				activity.clewList.remove(index);
				if (activity.clewList.size() > 0) {
					activity.adapter.notifyDataSetChanged();
				} else {
					activity.updateEmptyState();
				}
				break;
			case 4 :
				activity.refreshButton.stopRefresh();
				final Intent i = new Intent(activity, ClewDetailActivity.class);
				i.putExtra("clewDetail", (ClewDetail) msg.obj);
				activity.startActivityForResult(i, 51);
				break;
			case 5 :
				activity.loadClewsByState(activity.currentState);
				break;
			case 6 :
				activity.refreshButton.stopRefresh();
				activity.showMessage((String) msg.obj);
				break;
			case 7 :
				activity.refreshButton.stopRefresh();
				break;
			default :
				break;
		}
		// Returning true keeps the Handler's own handleMessage from also running.
		return true;
	}
}
