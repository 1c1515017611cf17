/*
 * Handles pull-to-refresh and load-more for the enquiry list, and checks the network first.
 * Without a network it shows a message and stops the refresh indicator itself. A refresh reloads
 * the first page, and load-more requests currentPage + 1 only while earlier pages have not yet
 * covered the total.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullRefreshListener;

final class EnquireClewRefreshListener implements PullRefreshListener {
	final EnquireClewActivity activity;
	EnquireClewRefreshListener(EnquireClewActivity aActivity) {
		activity = aActivity;
	}
	@Override
	public void onRefresh() {
		if (activity.app.isNetworkAvailable()) {
			activity.reloadFirstPage();
        } else {
        	activity.showMessage("当前网络不可用");
        	activity.listView.onRefreshComplete();
        }
	}

	@Override
	public void onLoadMore() {
		if (activity.app.isNetworkAvailable()) {
            try {
                // The total count is parsed from users.categoryName. A null or non-numeric value
                // lands in the catch and is treated as having no more pages.
                int total = Integer.parseInt(activity.users.categoryName);
                // Each page counts as 10 rows. With currentPage 3 and total 30, 30 >= 30 stops,
                // while a total of 31 loads page 4.
                if (activity.currentPage * 10 >= total) {
                	activity.handler.sendMessage(activity.handler.obtainMessage(3, "没有更多信息"));
                	activity.listView.onRefreshComplete();
                } else {
                	EnquireClewActivity.loadPage(activity, activity.currentPage + 1);
                }
            } catch (NumberFormatException e) {
            	activity.handler.sendMessage(activity.handler.obtainMessage(3, "没有更多信息"));
            	activity.listView.onRefreshComplete();
            }
        } else {
        	activity.showMessage("当前网络不可用");
        	activity.listView.onRefreshComplete();
        }
	}

}
