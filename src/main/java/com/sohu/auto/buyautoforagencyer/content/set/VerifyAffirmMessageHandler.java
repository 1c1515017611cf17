/*
 * Puts the transaction confirmation screen into its finished state. Message 0 hides the bottom
 * view, turns the left title button into a close button and shows a timed prompt dialog. Message
 * 100 dismisses the dialog passed in msg.obj and plays the done animation.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;

/**
 * 认证确认交易Activity的消息处理器
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:VerifyAffirmMessageHandler
 */
final class VerifyAffirmMessageHandler extends Handler {
	final VerifyAffirmActivity activity;
	VerifyAffirmMessageHandler(VerifyAffirmActivity activity) {
		this.activity = activity;
	}
	
	// 收集消息，求解消息类型，根据消息显示不同的界面样式
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.bottomView.setVisibility(View.GONE);
			activity.titleBarView.setLeftButton("关闭", new VerifyAffirmDialogCloseListener(this));
			View view = View.inflate(activity, R.layout.prompt_show, null);
			AppUtils.showTimedDialog((VerifyAffirmActivity) activity.context, view, activity.handler);
			break;
		// msg.obj must hold a Dialog, or the cast below throws ClassCastException.
		case 100:
			Dialog dialog = (Dialog) msg.obj;
		    dialog.dismiss();
			activity.doneImage.setVisibility(View.VISIBLE);
			activity.doneImage.startAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.verify_done_anim));
			break;
		}
	}
}
