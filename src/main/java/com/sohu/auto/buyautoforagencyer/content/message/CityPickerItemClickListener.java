/*
 * Handles a tap in the insurance company grid. It closes the popup and hides its dimmed
 * background, then copies the tapped cell's text into the company field. A tap at position 4 also
 * resets the insurance inputs and turns insurance off.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;

final class CityPickerItemClickListener implements AdapterView.OnItemClickListener {

	final OneToOneDialogHandler handler;

	CityPickerItemClickListener(OneToOneDialogHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (handler.activity.popupWindow.isShowing()) {
			// The exit animation is set and applied with update() before dismiss, so the close
			// uses date_popup_anim.
			handler.activity.popupWindow.setAnimationStyle(R.style.date_popup_anim);
			handler.activity.popupWindow.update();
			handler.activity.popupWindow.dismiss();
			handler.activity.background.setVisibility(View.INVISIBLE);
		}
		TextView textView = (TextView) view.findViewById(R.id.textView);
		String provinceName = textView.getText().toString();
		handler.activity.insureCompanyText.setText(provinceName);
		
		// At position 4 the text set just above is cleared again, and the toggle, the
		// insureEnabled flag and the company selection are reset together.
		if (position == 4) {

			// 价格标签清空
			handler.activity.allInsurePriceInput.setText("");
			handler.activity.insureCompanyText.setText("");
			
			handler.activity.insureToggle.setChecked(false);
			handler.activity.insureEnabled = false;
			handler.activity.clearInsureCompany();
		}
	}

}
