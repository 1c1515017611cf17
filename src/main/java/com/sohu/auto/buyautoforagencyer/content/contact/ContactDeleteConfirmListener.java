/*
 * Confirm button of the delete dialog opened by ContactListItemLongClickListener. It records in
 * clewPending whether the chosen contact's status is "0", then asks ContactActivity.deleteContact
 * to delete the row at the stored position.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.view.View;

import com.sohu.auto.buyautoforagencyer.model.ClientInfo;

final class ContactDeleteConfirmListener implements View.OnClickListener {

	final ContactListItemLongClickListener longClickListener;

	/**
	 * Already reduced by the list's header count in the long-click listener, so it indexes
	 * contacts directly.
	 */
	private final int position;

	ContactDeleteConfirmListener(ContactListItemLongClickListener listener, int position) {
		longClickListener = listener;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if("0".equals(((ClientInfo) longClickListener.contactActivity.contacts.get(position)).status)){
			longClickListener.contactActivity.clewPending = true;
		}else{
			longClickListener.contactActivity.clewPending = false;
		}
		ContactActivity.deleteContact(longClickListener.contactActivity, position);
	}
}
