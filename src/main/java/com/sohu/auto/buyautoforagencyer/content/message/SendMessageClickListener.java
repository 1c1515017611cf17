/*
 * Send button of the quote form. If the activity builds a model detail from the form, it opens
 * MessageSendConfirmActivity with that detail, the order id and both bargaining objects, and
 * expects a result under request code 1.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyautoforagencyer.model.QuoteModelDetail;

final class SendMessageClickListener implements View.OnClickListener {

	final OneToOneModelActivity activity;

	SendMessageClickListener(OneToOneModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 发送消息
		QuoteModelDetail detail = activity.collectModelDetail();
		// A null detail ends the click here and nothing is opened.
		if (detail != null) {
			// 跳转至消息发送确认页面
			Intent in = new Intent(activity, MessageSendConfirmActivity.class);
			in.putExtra("modelDetail", detail);
			in.putExtra("orderId", activity.orderId);
			// 将CutPriceMessage传递至发送确认页，报价成功后更新其内容并存入数据库
			in.putExtra("CutPriceMessage", activity.carLeadItem);
			// 将CutPriceObject传递至发送确认页，报价成功后更新其内容并存入数据库
			in.putExtra("CutPriceObject", activity.cutPriceObject);
			activity.startActivityForResult(in, 1);
		}
	}

}
