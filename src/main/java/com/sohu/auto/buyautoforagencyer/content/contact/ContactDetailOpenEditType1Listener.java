/*
 * Opens ContactDetailEditActivity with type 1 and the current client. It shares request code 0
 * with the type 0 listener, so the returned clientinfo extra, not the code, carries what changed.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.content.Intent;
import android.view.View;

final class ContactDetailOpenEditType1Listener implements View.OnClickListener {
	final ContactDetailActivity contactDetailActivity;

	ContactDetailOpenEditType1Listener(ContactDetailActivity activity) {
		contactDetailActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		//		显示编辑姓名和备注的页面
		Intent intent = new Intent(contactDetailActivity.context, ContactDetailEditActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("clientinfo", contactDetailActivity.client);
		contactDetailActivity.startActivityForResult(intent, 0);
	}
}
