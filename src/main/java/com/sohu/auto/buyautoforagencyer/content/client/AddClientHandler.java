/*
 * Handles the two replies of the new-client flow, each carrying a status string "1" or "0" in
 * msg.obj. Message 0 is the duplicate check: it opens the merge dialog or saves the client.
 * Message 1 is the save result: it updates or inserts the local client, then closes the screen
 * with RESULT_OK.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyautoforagencyer.db.ClientDbHelper;
import com.sohu.auto.buyautoforagencyer.model.ClewRemark;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo;

//	新建客户结果处理，并更新或插入本地客户库
final class AddClientHandler implements Handler.Callback {
	final AddNewClientActivity activity;

	AddClientHandler(final AddNewClientActivity target) {
		this.activity = target;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// msg.obj must be non-null here because toString() is called on it directly; a status
			// other than "1" or "0" does nothing.
			String status = msg.obj.toString();
			// duplicate
			if ("1".equals(status)) {
				activity.showMergeDialog();
			} else if("0".equals(status)) {
				// 保存客户
				activity.saveClient(activity.buildClewRemark());
			}
			break;

		case 1:
			ClientInfo client = new ClientInfo();
			ClewRemark requestBack = activity.buildClewRemark();
			client.phone = requestBack.phone;
			client.clientName = requestBack.name;
			// The parts are joined with no separator, so brand "A", model "B" and type "C" give
			// "ABC"; a null part shows as "null".
			client.carName = String.valueOf(requestBack.brandName) + requestBack.modelName + requestBack.carTypeName;
			status = msg.obj.toString();
			if ("1".equals(status)) {
				// Only the name is updated locally; the car is not passed.
				ClientDbHelper.getInstance(activity.context).updateClient(client.phone, client.clientName, null);
			} else if ("0".equals(status)) {
				ClientDbHelper.getInstance(activity.context).insertClient(client);
			}
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		}
		// Returning false lets the owning Handler run its own handleMessage as well.
		return false;
	}
}
