/*
 * Long press on a contact row shows a delete prompt. Its confirm button gets a
 * ContactDeleteConfirmListener bound to the row's index in contacts, and no listener is passed for
 * the cancel button.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

final class ContactListItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ContactActivity contactActivity;

	ContactListItemLongClickListener(ContactActivity activity) {
		contactActivity = activity;
	}

	@Override
	public final boolean onItemLongClick(android.widget.AdapterView<?> adapterview, View view, int i, long l) {
		/*
		 * 减去HeaderView
		 */
		int position = i - (((ListView) contactActivity.listView.getRefreshableView()).getHeaderViewsCount());
		DialogUtils.showPromptDialog(contactActivity.context, "确定删除该联系人信息吗？", "取消", "确定", null, new ContactDeleteConfirmListener(this,
				position));
		// Returning true consumes the long press, so no normal item click fires after it.
		return true;
	}
}
