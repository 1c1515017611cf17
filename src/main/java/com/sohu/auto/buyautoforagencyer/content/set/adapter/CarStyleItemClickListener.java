/*
 * Handles a tap on a car-style row. A style with an empty itemValue opens AddQuoteModelActivity
 * for a new quote, pre-filled with a QuoteModelDetail built from the parent model and the row.
 * Otherwise it requests the saved quote info for the style's itemName under the application's
 * manId. The reply goes to ModelItemClickListener, with EmptyResultCallback passed as the third
 * handler.
 */
package com.sohu.auto.buyautoforagencyer.content.set.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.content.set.AddQuoteModelActivity;
import com.sohu.auto.buyautoforagencyer.content.set.SetQuoteModelActivity;
import com.sohu.auto.buyautoforagencyer.model.QuoteModelDetail;
import com.sohu.auto.buyautoforagencyer.model.SelectableItem;
import com.sohu.auto.buyautoforagencyer.quote.QuoteInfoRequest;

final class CarStyleItemClickListener implements View.OnClickListener {

	final CarStyleAdapter adapter;
	private final SelectableItem item;
	private final int position;

	CarStyleItemClickListener(CarStyleAdapter adapter, SelectableItem item,
			int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	public void onClick(View view) {
		if (TextUtils.isEmpty(item.itemValue)) {
			Intent intent = new Intent(adapter.context,
					AddQuoteModelActivity.class);
			intent.putExtra("isModify", false);
			QuoteModelDetail detail = new QuoteModelDetail();
			detail.brandId = adapter.model.brandId;
			detail.carTypeId = adapter.model.modelId;
			detail.carStyleId = item.itemName;
			detail.carStyleName = item.itemId;
			// The guide price and description re-read the row from adapter.items at position
			// instead of using item, so the two must refer to the same row.
			detail.guidePrice = ((SelectableItem) adapter.items
					.get(position)).itemCode;
			detail.description = adapter.model.modelName + " "
					+ ((SelectableItem) adapter.items
							.get(position)).itemId;
			intent.putExtra("modelDetail", detail);

			intent.putExtra("mCarStyles", adapter.items);
			intent.putExtra("carTypePosition", adapter.position);
			intent.putExtra("carStylePosition", position);
			// adapter.context must be a SetQuoteModelActivity, because the cast below starts the
			// activity for result with request code 77.
			intent.putExtra("guidePrice", item.itemCode);
			((SetQuoteModelActivity) adapter.context).startActivityForResult(intent,
					77);
		} else {
			// 请求编辑数据
			RequestManager
					.getInstance()
					.execute(
							new QuoteInfoRequest(
									((AutoAgencyerApplication) adapter.context
											.getApplicationContext()).manId,
									((SelectableItem) adapter.items
											.get(position)).itemName),
							new ModelItemClickListener(adapter, position),
							new EmptyResultCallback(adapter));
		}
	}
}
