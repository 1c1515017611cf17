/*
 * Turns numbered messages from ContactActivity's network callbacks and listeners into changes on
 * the contact list screen. Codes 0, 2 and 3 each end a load: 0 shows the list, 2 shows the error
 * text and the empty view, and 3 shows the empty view alone. Each of those three then clears the
 * loading state, stops the refresh button and completes the pull-to-refresh. Code 1 opens the
 * detail screen, 4 reloads, 5 removes a deleted row and 6 updates the clew prompt.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyautoforagencyer.content.contact.adapter.ContactListAdapter;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo2;

final class ContactActivityHandler extends Handler {
	final ContactActivity contactActivity;

	ContactActivityHandler(ContactActivity activity) {
		contactActivity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				//		显示列表视图，隐藏空视图
				contactActivity.emptyView.setVisibility(View.GONE);
				contactActivity.listView.setVisibility(View.VISIBLE);
				// A new adapter is built on every successful load, so it uses the contacts list
				// just assigned by ContactListLoadCallback and the current filterType.
				contactActivity.adapter = new ContactListAdapter(contactActivity.context, contactActivity.contacts, contactActivity.filterType);
				contactActivity.listView.setAdapter(contactActivity.adapter);
				ContactActivity.resetLoadingState(contactActivity);
				contactActivity.refreshButton.stopRefresh();
				contactActivity.listView.onRefreshComplete();
				break;
			case 1:
				//		显示客户详情
				ClientInfo2 client = (ClientInfo2) msg.obj;
				Intent intent = new Intent(contactActivity.context, ContactDetailActivity.class);
				intent.putExtra("clientinfo", client);
				// Request code 101 lets ContactActivity tell the result of the detail screen apart
				// from other results.
				contactActivity.startActivityForResult(intent, 101);
				break;
			case 2:
				//		显示错误消息，显示空数据视图
				ContactActivity.showMessage(contactActivity, (String) msg.obj);
				contactActivity.emptyView.setVisibility(View.VISIBLE);
				contactActivity.listView.setVisibility(View.GONE);
				ContactActivity.resetLoadingState(contactActivity);
				contactActivity.refreshButton.stopRefresh();
				contactActivity.listView.onRefreshComplete();
				break;
			case 3:
				//		显示空数据视图
				contactActivity.emptyView.setVisibility(View.VISIBLE);
				contactActivity.listView.setVisibility(View.GONE);
				ContactActivity.resetLoadingState(contactActivity);
				contactActivity.refreshButton.stopRefresh();
				contactActivity.listView.onRefreshComplete();
				break;
			case 4:
				/*
				 * 重新加载列表
				 */
				contactActivity.loadContacts();
				break;
			case 5:
				/*
				 * 更新联系人删除状态
				 */
				int index = (Integer) msg.obj;
				contactActivity.contacts.remove(index);
				// The adapter holds the same list, so it must be told after the removal or the row
				// stays on screen.
				contactActivity.adapter.notifyDataSetChanged();
				contactActivity.markClewShown();
				break;
			case 6:
				ContactActivity.updateClewPrompt(contactActivity);
				break;
		}
	}
}
