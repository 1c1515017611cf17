/*
 * Success callback for the contact list load. On the initial load it first posts 6 to update the
 * clew prompt. It then replaces contacts with the parsed clients and posts 0 to rebuild the list.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import com.sohu.auto.buyautoforagencyer.api.client.ClientListParser;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

final class ContactListLoadCallback implements ResponseCallback {
	final ContactActivity contactActivity;

	ContactListLoadCallback(ContactActivity contactActivity) {
		this.contactActivity = contactActivity;
	}

	@Override
	public final void onResponse(Response result) {
		ClientListParser response = (ClientListParser) result;
		if(contactActivity.initialLoad) {
			contactActivity.handler.sendEmptyMessage(6);
		}
		// Assigned before message 0 is sent, since that handler case builds the adapter from
		// contacts.
		contactActivity.contacts = response.clients;
		contactActivity.handler.sendEmptyMessage(0);
	}
}
