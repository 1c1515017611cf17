/*
 * Dispatches verification results on the handler's thread: message 0 opens a confirmation screen
 * for the PrivilegeDetail in msg.obj, and message 1 shows msg.obj as a short toast. Whichever
 * screen is chosen receives the detail as the privilegeDetail extra.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sohu.auto.buyautoforagencyer.util.DialogUtils;
import com.sohu.auto.buyautoforagencyer.model.PrivilegeDetail;

/**
 * 认证Activity的消息处理器
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:VerifyMessageHandler
 */
final class VerifyMessageHandler extends Handler {
	final VerifyActivity activity;

	VerifyMessageHandler(VerifyActivity activity) {
		this.activity = activity;
	}

	// 收集消息，根据返回的认证信息确定跳转到确认还价界面或者确认交易界面
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			PrivilegeDetail detail = (PrivilegeDetail) msg.obj;
			// A null detail, which the info callback can post, gets a toast and no navigation.
			if (detail == null) {
				DialogUtils.showToast(activity.context, "无法获得凭证信息");
			} else {
				// Source "2000" or "2001" (a bargain car) opens the bargain confirmation, and any
				// other value, null included, opens the plain one.
				if ("2000".equals(detail.source) || "2001".equals(detail.source))
				{
					Intent intent = new Intent(activity, VerifyAffirmBargainActivity.class);
					intent.putExtra("privilegeDetail", detail);
					activity.startActivity(intent);
				}
				else
				{
					Intent intent = new Intent(activity, VerifyAffirmActivity.class);
					intent.putExtra("privilegeDetail", detail);
					activity.startActivity(intent);
				}
			}
			break;
		case 1:
			// msg.obj must be a String; the error callback sends either a fixed text or
			// errorResponse's message here.
			Toast.makeText(activity.context, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
