/*
 * Puts the bargain confirmation screen into its finished state. Message 0 hides the bottom view,
 * turns the left title button into a close button and shows a timed prompt dialog. Message 100
 * dismisses the dialog passed in msg.obj and plays the done animation.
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
 * 认证确认还价Activity的消息处理器
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:VerifyAffirmBargainMessageHandler
 */
final class VerifyAffirmBargainMessageHandler extends Handler {
	final VerifyAffirmBargainActivity activity;
	VerifyAffirmBargainMessageHandler(VerifyAffirmBargainActivity activity) {
		this.activity = activity;
	}
	
	// 收集消息，根据消息显示不同的界面样式
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.bottomView.setVisibility(View.GONE);
			activity.titleBar.setLeftButton("关闭", new VerifyAffirmBargainDialogCloseListener(this));
			View view = View.inflate(activity, R.layout.prompt_show, null);
			// The activity's own handler is passed along with the prompt view; message 100 below
			// expects msg.obj to hold a Dialog.
			AppUtils.showTimedDialog((VerifyAffirmBargainActivity) activity.context, view, activity.handler);
			break;
		case 100:
			Dialog dialog = (Dialog) msg.obj;
		    dialog.dismiss();
			activity.verifyDoneImage.setVisibility(View.VISIBLE);
			activity.verifyDoneImage.startAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.verify_done_anim));
			break;
		}
	}
}
