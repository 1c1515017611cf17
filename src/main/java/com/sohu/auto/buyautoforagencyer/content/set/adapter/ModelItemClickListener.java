/*
 * Handles the quote-detail response fetched for one car style row and opens
 * ModifyQuoteModelActivity with it. The response's quote is patched first: guidePrice becomes the
 * row's itemCode, and description becomes brandName, a space and itemId. It is then sent with the
 * whole style list and both positions. The launch goes through the parent's context, which must be
 * a SetQuoteModelActivity, under request code 77.
 */
package com.sohu.auto.buyautoforagencyer.content.set.adapter;

import android.content.Intent;

import com.sohu.auto.buyautoforagencyer.content.set.ModifyQuoteModelActivity;
import com.sohu.auto.buyautoforagencyer.content.set.SetQuoteModelActivity;
import com.sohu.auto.buyautoforagencyer.model.QuoteModelDetail;
import com.sohu.auto.buyautoforagencyer.model.SelectableItem;
import com.sohu.auto.buyautoforagencyer.quote.QuoteDetailResponse;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

final class ModelItemClickListener implements ResponseCallback {

	private final int position;
	final CarStyleAdapter parent;

	ModelItemClickListener(final CarStyleAdapter parent, final int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public final void onResponse(Response response) {
		// The response must be a QuoteDetailResponse; any other type throws ClassCastException
		// here.
		QuoteModelDetail detail = ((QuoteDetailResponse) response).quote;

		Intent intent = new Intent(parent.context,
				ModifyQuoteModelActivity.class);
		detail.guidePrice = ((SelectableItem) parent.items.get(position)).itemCode;
		StringBuilder sb = new StringBuilder();
		sb.append(parent.model.brandName);
		sb.append(" ");
		sb.append(((SelectableItem) parent.items.get(position)).itemId);
		detail.description = sb.toString();
		intent.putExtra("modelDetail", detail);
		intent.putExtra("mCarStyles", parent.items);
		intent.putExtra("carTypePosition", parent.position);
		intent.putExtra("carStylePosition", position);
		((SetQuoteModelActivity) parent.context).startActivityForResult(intent,
				77);
	}

}
