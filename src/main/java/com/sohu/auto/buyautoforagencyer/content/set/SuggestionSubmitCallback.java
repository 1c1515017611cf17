/*
 * When the feedback submission answers, posts message 0 with a thank-you text to the handler and
 * then finishes the feedback activity; the response itself is not read.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.os.Message;

import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

/**
 * 提交反馈意见的回调
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:SuggestionSubmitCallback
 */
final class SuggestionSubmitCallback implements ResponseCallback {
	final SuggestionActivity activity;

	SuggestionSubmitCallback(SuggestionActivity activity) {
		this.activity = activity;
	}
	
	// 收集返回值，发送消息
	@Override
	public final void onResponse(Response response) {
	    Message msg = activity.handler.obtainMessage(0, "谢谢您的反馈！");
		activity.handler.sendMessage(msg);
		activity.finish();
	}

}
