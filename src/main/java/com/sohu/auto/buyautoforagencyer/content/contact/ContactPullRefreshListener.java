/*
 * Pull-to-refresh listener. When the app reports a network it reloads contacts. Otherwise it shows
 * a no-network message and completes the refresh at once, because no load message will arrive to
 * end it.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullRefreshListener;

final class ContactPullRefreshListener implements PullRefreshListener {
	final ContactActivity contactActivity;

	ContactPullRefreshListener(ContactActivity activity) {
		contactActivity = activity;
	}

	@Override
	public final void onRefresh() {
		if (contactActivity.app.isNetworkAvailable()) {
			contactActivity.loadContacts();
		} else {
			ContactActivity.showMessage(contactActivity, "当前网络不可用");
			contactActivity.listView.onRefreshComplete();
		}
	}
	
	/**
	 * Empty, so pulling up to load more does nothing.
	 */
	@Override
	public final void onLoadMore(){
	}
}
