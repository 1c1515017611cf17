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
		CutPriceDbHelper db = CutPriceDbHelper.getInstance(activity.context);

		// which is never checked, so any button wired to this listener deletes the item.
		db.deleteCutPrice(item);

		// what 0 is sent only after the delete call returns.
		activity.handler.sendEmptyMessage(0);
	}

}
