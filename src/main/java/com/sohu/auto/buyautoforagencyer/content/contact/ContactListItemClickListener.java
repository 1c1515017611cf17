/*
 * Debounced tap on a contact row. It records in clewPending whether that row's status is "0", then
 * asks openContactDetail to load the row's detail using its clientId.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import com.sohu.auto.buyautoforagencyer.content.listener.DebouncedItemClickListener;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo;

final class ContactListItemClickListener extends DebouncedItemClickListener {
	final ContactActivity contactActivity;

	ContactListItemClickListener(ContactActivity activity) {
		contactActivity = activity;
	}

	@Override
	public final void onItemTapped(int position) {
		if("0".equals(((ClientInfo) contactActivity.contacts.get(position)).status)){
			contactActivity.clewPending = true;
		}else{
			contactActivity.clewPending = false;
		}
		// The row's clientId, not a phone field, is what is passed on as the detail key.
		String phone = ((ClientInfo) contactActivity.contacts.get(position)).clientId;
		ContactActivity.openContactDetail(contactActivity, phone);
	}
}
