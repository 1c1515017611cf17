/*
 * Handles the option picked in the long-press dialog for a bargaining item. The first option opens
 * the item through sendCutPriceRequest. Any other option removes the record from the database and
 * signals the activity's handler with what 0.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.content.DialogInterface;

import com.sohu.auto.buyautoforagencyer.db.CutPriceDbHelper;
import com.sohu.auto.buyautoforagencyer.model.CutPriceObject;

final class CutPriceDeleteListener implements DialogInterface.OnClickListener {

	final MessageActivity activity;

	private final CutPriceObject item;

	CutPriceDeleteListener(MessageActivity activity, CutPriceObject item) {
		this.activity = activity;
		this.item = item;

	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Item 0 of select_dialog_items opens the conversation, item 1 deletes it.
		if (which == 0) {
			MessageActivity.sendCutPriceRequest(activity, item);
			return;
		}
		CutPriceDbHelper db = CutPriceDbHelper.getInstance(activity.context);

		db.deleteCutPrice(item);

		// Sent after the delete, so the handler runs only once the row is gone.
		activity.handler.sendEmptyMessage(0);
	}

}
