/*
 * Tapping a row of the message list takes the CutPriceObject at that position from the adapter and
 * passes it to MessageActivity.sendCutPriceRequest.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.view.View;
import android.widget.AdapterView;

import com.sohu.auto.buyautoforagencyer.model.CutPriceObject;

final class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final MessageActivity activity;

	MessageItemClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes the list adapter holds CutPriceObject items.
		CutPriceObject cutPriceObject = (CutPriceObject) parent.getItemAtPosition(position);
		MessageActivity.sendCutPriceRequest(activity, cutPriceObject);
	}

}
