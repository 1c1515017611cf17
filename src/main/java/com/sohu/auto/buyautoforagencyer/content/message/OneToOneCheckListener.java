/*
 * Drives the two-option switch between xcRadio and zhRadio. Checked sets xcSelected and paints
 * xcRadio white and zhRadio black; unchecked does the reverse.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.widget.CompoundButton;

import com.sohu.auto.buyautoforagencyer.R;

final class OneToOneCheckListener implements CompoundButton.OnCheckedChangeListener {

	final OneToOneModelActivity activity;

	OneToOneCheckListener(OneToOneModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.xcSelected = true;
			activity.xcRadio.setTextColor(activity.context.getResources().getColor(R.color.white));
			activity.zhRadio.setTextColor(activity.context.getResources().getColor(R.color.black));
		} else {
			// The flag and both colors change together, so the white label always matches the
			// value of xcSelected.
			activity.xcSelected = false;
			activity.zhRadio.setTextColor(activity.context.getResources().getColor(R.color.white));
			activity.xcRadio.setTextColor(activity.context.getResources().getColor(R.color.black));
		}

	}

}
