/*
 * After a save request returns, stores the server's quote id on the activity's quoteModel and
 * posts empty message 0 to the activity's handler.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.text.TextUtils;

import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.quote.QuoteIdResponse;

/**
 * 保存报价的回调处理器
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:AddQuoteSaveCallback
 */
final class AddQuoteSaveCallback implements ResponseCallback {
	final AddQuoteModelActivity activity;
	
	AddQuoteSaveCallback(AddQuoteModelActivity activity) {
		this.activity = activity;
	}
	
	// 如果保存成功，会获取报价ID，并发送消息
	@Override
	public final void onResponse(Response response) {
		QuoteIdResponse result = (QuoteIdResponse) response;	
		String id = result.quoteId;
		// A null or empty id keeps the existing quoteId, but message 0 is still sent.
		if(!TextUtils.isEmpty(id))
		{
			activity.quoteModel.quoteId = id;
		}
		activity.handler.sendEmptyMessage(0);
	}
}
