/*
 * Long-pressing a message row passes the row's CutPriceObject to
 * MessageActivity.showCutPriceDialog.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.view.View;
import android.widget.AdapterView;

import com.sohu.auto.buyautoforagencyer.model.CutPriceObject;

final class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final MessageActivity activity;

	MessageItemLongClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		CutPriceObject cutPriceObject = (CutPriceObject) parent.getItemAtPosition(position);
		MessageActivity.showCutPriceDialog(activity, cutPriceObject);
		// Returning false reports the long press as not consumed, so the list view may still act
		// on it afterwards.
		return false;
	}

}
