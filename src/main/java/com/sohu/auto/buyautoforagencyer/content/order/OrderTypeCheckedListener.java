/*
 * Keeps xcSelected in step with the button's checked state and swaps text colours between the two
 * radios: the xc radio turns white when checked and the zh radio turns white when unchecked, with
 * the other one black. Only xcSelected records the choice; the colours just display it.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.widget.CompoundButton;

import com.sohu.auto.buyautoforagencyer.R;

final class OrderTypeCheckedListener implements CompoundButton.OnCheckedChangeListener{
		final OrderImproveActivity activity;

		OrderTypeCheckedListener(OrderImproveActivity orderImproveActivity) {
			activity = orderImproveActivity;
		}
		@Override
		public final void onCheckedChanged(CompoundButton buttonView,
										   boolean isChecked) {
			if (isChecked) {
				activity.xcSelected = true;
				activity.xcRadio.setTextColor(activity.context.getResources().getColor(R.color.white));
				activity.zhRadio.setTextColor(activity.context.getResources().getColor(R.color.black));
			}else {
				activity.xcSelected = false;
				activity.zhRadio.setTextColor(activity.context.getResources().getColor(R.color.white));
				activity.xcRadio.setTextColor(activity.context.getResources().getColor(R.color.black));
			}
		}
	}
