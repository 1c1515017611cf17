/*
 * Edit-link handler for a car-style row. It requests the saved quote info for the row's itemName
 * under the application's manId. The reply goes to ModelItemClickListener, with
 * EmptyResultCallback passed as the third handler. This is the same request that a row tap issues
 * when itemValue is set.
 */
package com.sohu.auto.buyautoforagencyer.content.set.adapter;

import android.view.View;

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.model.SelectableItem;
import com.sohu.auto.buyautoforagencyer.quote.QuoteInfoRequest;

final class EditClickListener implements View.OnClickListener {

	final CarStyleAdapter adapter;
	private final int position;

	EditClickListener(CarStyleAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View view) {
		// 请求编辑数据
		RequestManager.getInstance().execute(
				new QuoteInfoRequest(
						((AutoAgencyerApplication) adapter.context
								.getApplicationContext()).manId,
						((SelectableItem) adapter.items.get(position)).itemName),
				new ModelItemClickListener(adapter, position),
				new EmptyResultCallback(adapter));
	}
}
