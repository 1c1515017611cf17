/*
 * Opens the lead at the clicked row by passing the matching element of activity.usrInfos to
 * openBrandGroup. The click position is used directly as the index into usrInfos.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class EnquireClewItemClickListener implements OnItemClickListener {
	final EnquireClewActivity activity;
	EnquireClewItemClickListener(EnquireClewActivity aActivity) {
		activity = aActivity;
	}

    @Override
    public void onItemClick(AdapterView<?> parentView, View view,
            int position, long id) {
        activity.openBrandGroup(activity.usrInfos.get(position));
    }
}
