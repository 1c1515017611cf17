/*
 * Done button of client detail: it records an analytics event and moves focus onto the button so
 * the field's focus listeners run before isModified is read. Then it posts message 2 or finishes.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

//	修改客户信息 - 完成按钮 - 有修改时上传，否则关闭
final class ModifyDoneClickListener implements View.OnClickListener {
	final ClientDetailActivity activity;

	ModifyDoneClickListener(final ClientDetailActivity target) {
		this.activity = target;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity.context, "B_CustDetail_ModifyDone", "button");
		v.setFocusable(true);
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		if (activity.isModified()) {
			activity.handler.sendEmptyMessage(2);
		} else {
			activity.finish();
		}
	}
}
