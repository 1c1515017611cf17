/*
 * Handler callback for the feedback screen: message 0 shows msg.obj as a long toast, and message 1
 * toggles the soft keyboard.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sohu.auto.buyautoforagencyer.util.AppUtils;

/**
 * 反馈Activity的消息处理器
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:SuggestionMessageHandler
 */
final class SuggestionMessageHandler implements Handler.Callback {
	final SuggestionActivity activity;

	SuggestionMessageHandler(SuggestionActivity activity) {
		this.activity = activity;
	}
	
	// 收集消息，显示提交反馈意见的通知
	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 提交反馈意见成功
			Toast.makeText(activity.context, (String) msg.obj, Toast.LENGTH_LONG).show();
			break;
		case 1:
			AppUtils.toggleKeyboard(activity.context);
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback as well.
		return false;
	}
	
}
