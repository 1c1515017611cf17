/*
 * Opens the detail of the clicked lead. It first sets activity.synchronizeContact to whether the
 * row's iconStatus is exactly "0", then requests the detail with manId, clewId and phone. The
 * position is used directly as the index into clewList.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class NewClewItemClickListener implements OnItemClickListener {
	final NewClewActivity activity;

	NewClewItemClickListener(NewClewActivity aActivity) { activity = aActivity; }

	@Override
	public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
		if ("0".equals(activity.clewList.get(position).iconStatus)) {
			activity.synchronizeContact = true;
		} else {
			activity.synchronizeContact = false;
		}
		activity.openClewDetail(activity.app.manId, activity.clewList.get(position).clewId, activity.clewList.get(position).phone);
	}
}
