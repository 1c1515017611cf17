/*
 * Pull-to-refresh reloads the leads for activity.currentState when the network is available, and
 * otherwise shows a message and stops the refresh indicator itself. Load-more does nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullRefreshListener;

final class NewClewRefreshListener implements PullRefreshListener {
	final NewClewActivity activity;

	NewClewRefreshListener(NewClewActivity aActivity) { activity = aActivity; }

	@Override
	public void onRefresh() {
		if (activity.app.isNetworkAvailable()) {
			activity.refreshClewsByState(activity.currentState);
        } else {
        	activity.showMessage("当前网络不可用");
        	activity.listView.onRefreshComplete();
        }
	}

	@Override
	public void onLoadMore() {
	}
}
