/*
 * Handles the edit screen's messages. Code 2 builds a ClewRemark from the trimmed name and memo
 * fields and submits it. Code 1 is posted by ContactDetailEditSuccessCallback once the server
 * accepts; it copies name and memo into client and returns it with RESULT_OK. Codes 3 and 4 focus
 * the name or memo field and show the keyboard, and 10 dials the client. pendingUpdate is the
 * state shared by steps 2 and 1, so a 1 must follow a 2 or it reads a null or stale remark.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyautoforagencyer.model.ClewRemark;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;

final class ContactDetailEditHandlerCallback implements Handler.Callback {
	final ContactDetailEditActivity contactDetailEditActivity;

	ContactDetailEditHandlerCallback(ContactDetailEditActivity activity) {
		contactDetailEditActivity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				//		更新成功，返回结果
				contactDetailEditActivity.client.name = contactDetailEditActivity.pendingUpdate.name;
				contactDetailEditActivity.client.memo = contactDetailEditActivity.pendingUpdate.memo;
				
				Intent intent = new Intent();
				intent.putExtra("clientinfo", contactDetailEditActivity.client);
				contactDetailEditActivity.setResult(Activity.RESULT_OK, intent);
				
				contactDetailEditActivity.finish();
				break;
			case 2:
				/*
				 * 提交信息
				 */
				contactDetailEditActivity.pendingUpdate = new ClewRemark();
				// userId comes from the app's manId and phone from the client; only name and memo
				// come from user input.
				contactDetailEditActivity.pendingUpdate.userId = contactDetailEditActivity.app.manId;
				contactDetailEditActivity.pendingUpdate.phone = contactDetailEditActivity.client.phone;
				contactDetailEditActivity.pendingUpdate.name = contactDetailEditActivity.nameEdit.getEditText().getText().toString().trim();
				contactDetailEditActivity.pendingUpdate.memo = contactDetailEditActivity.memoEdit.getEditText().getText().toString().trim();
				ContactDetailEditActivity.submitClewRemark(contactDetailEditActivity, contactDetailEditActivity.pendingUpdate);
				break;
			case 3:
				contactDetailEditActivity.nameEdit.requestFocus();
				AppUtils.showKeyboard(contactDetailEditActivity.context, contactDetailEditActivity.nameEdit.getEditText());
				break;
			case 4:
				contactDetailEditActivity.memoEdit.requestFocus();
				AppUtils.showKeyboard(contactDetailEditActivity.context, contactDetailEditActivity.memoEdit.getEditText());
				break;
			case 10:
				/*
				 * 打电话
				 */
				AppUtils.dialPhone(contactDetailEditActivity.context, contactDetailEditActivity.client.phone);
				break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback as well.
		return false;
	}
}
