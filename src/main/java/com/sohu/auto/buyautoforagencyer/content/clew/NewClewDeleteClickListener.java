/*
 * Confirm handler for the delete prompt. It asks the activity to remove the lead at the stored
 * index, passing manId, that lead's clewId, the fixed string "-1" and the index. The index already
 * has the header offset subtracted.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.view.View;
import android.view.View.OnClickListener;

final class NewClewDeleteClickListener implements OnClickListener {
	final NewClewItemLongClickListener parent;
	private final int position;

	NewClewDeleteClickListener(NewClewItemLongClickListener aParent, int aPosition) {
		parent = aParent;
		position = aPosition;
	}

	@Override
	public void onClick(View v) {
		parent.activity.removeClew(parent.activity.app.manId,
				parent.activity.clewList.get(position).clewId,
				"-1",
				position);
	}
}
