/*
 * Applies ContactDetailActivity's messages on its handler. Code 0 stores and redraws fetched call
 * records, 1 clears and hides the record section, 2 parses obj as an integer clew state, 4 shows
 * obj as a message and 10 dials the client. Codes 0 and 1 both call markEdited before touching the
 * views.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import com.sohu.auto.buyautoforagencyer.util.AppUtils;

final class ContactDetailHandlerCallback implements Handler.Callback {
	final ContactDetailActivity contactDetailActivity;

	ContactDetailHandlerCallback(ContactDetailActivity activity) {
		contactDetailActivity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				/*
				 * 获取通话记录成功，更新客户详情，并显示通话记录
				 * 重置通话记录视图，填入通话记录项视图
				 */
				ContactDetailActivity.markEdited(contactDetailActivity);
				ArrayList callRecords = (ArrayList) msg.obj;
				contactDetailActivity.client.callRecords = callRecords;
				// Old record rows are removed before fillCallRecords, so repeated fetches do not
				// pile duplicate rows under the list.
				contactDetailActivity.callRecordList.removeAllViews();
				contactDetailActivity.fillCallRecords();
				break;
			case 1:
				ContactDetailActivity.markEdited(contactDetailActivity);
				contactDetailActivity.callRecordList.removeAllViews();
				contactDetailActivity.callRecordsLayout.setVisibility(View.GONE);
				break;
			case 2:
				/*
				 * 更新客户状态
				 */
				ContactDetailActivity.updateClewState(contactDetailActivity, Integer.parseInt((String) msg.obj));
				break;
			case 4:
				/*
				 * 显示消息
				 */
				ContactDetailActivity.showMessage(contactDetailActivity, (String) msg.obj);
				break;
			case 10:
				/*
				 * 拨号
				 */
				AppUtils.dialPhone(contactDetailActivity.context, contactDetailActivity.client.phone);
				break;
		}
		// Returning false lets the Handler's own handleMessage also run.
		return false;
	}
}
