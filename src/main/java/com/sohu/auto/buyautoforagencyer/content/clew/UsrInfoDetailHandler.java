/*
 * Carries out the detail screen's call outcomes on the handler's thread, with msg.what choosing
 * the branch. What 0 dials straight away. What 4 first saves or updates the lead as a local client
 * record and then dials. Cases 1 to 3 only show toasts. Both dialing branches set app flags before
 * dialing: dataChanged, plus hasCalled or accurateClueChanged.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sohu.auto.buyautoforagencyer.db.ClientDbHelper;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo;
import com.sohu.auto.buyautoforagencyer.model.DealerInfo;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

final class UsrInfoDetailHandler extends Handler {
	final UsrInfoDetailActivity activity;

	UsrInfoDetailHandler(UsrInfoDetailActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
			case 0 :
				activity.app.hasCalled = true;
				activity.app.dataChanged = true;
				// Dials without touching the local client store, unlike what 4.
				AppUtils.dialPhone(activity.context, activity.usrInfo.phone);
				break;
			case 1 :
				DialogUtils.showToast(activity.context, "十分钟内只能呼叫3次询价线索电话");
				break;
			case 2 :
				DialogUtils.showToast(activity.context, (String) msg.obj);
				break;
			case 3 :
				DialogUtils.showToast(activity.context, "服务器返回了错误的编码");
				break;
			case 4 :
				activity.app.accurateClueChanged = true;
				activity.app.dataChanged = true;
				try {
					final ClientInfo client = new ClientInfo();
					client.phone = activity.usrInfo.phone;
					// The literal string "null" counts as absent. The fallback order is realName, then
					// userName, then phone.
					if (!TextUtils.isEmpty(activity.usrInfo.realName) && !activity.usrInfo.realName.equals("null")) {
						client.clientName = activity.usrInfo.realName;
					} else if (!TextUtils.isEmpty(activity.usrInfo.userName) && !activity.usrInfo.userName.equals("null")) {
						client.clientName = activity.usrInfo.userName;
					} else {
						client.clientName = activity.usrInfo.phone;
					}
					// A failure here, such as an empty intentions list, is caught and printed, and
					// the phone is still dialed.
					DealerInfo dealer = (DealerInfo) activity.usrInfo.intentions.get(0);
					// carName joins the first intention's dealerName, phone and remark with no
					// separator.
					client.carName = dealer.dealerName + dealer.phone + dealer.remark;
					ClientDbHelper ch = ClientDbHelper.getInstance(activity.context);
					// The phone is the lookup key. An unknown phone inserts a new client, and a
					// known one has its name and car text overwritten.
					if (ch.queryClient(client.phone) == null) {
						ch.insertClient(client);
					} else {
						ch.updateClient(client.phone, client.clientName, client.carName);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				AppUtils.dialPhone(activity.context, activity.usrInfo.phone);
				break;
			default :
				break;
		}
	}
}
