/*
 * Handles a tap in the insurance-company grid. It closes the popup and its mask and copies the
 * tapped item's text into the company field; for the fifth item it resets every insurance input.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;

/**
 * 点击切换保险公司
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:AddQuoteCityItemClickListener
 */
final class AddQuoteCityItemClickListener implements AdapterView.OnItemClickListener {
	final AddQuoteModelMessageHandler handler;
	AddQuoteCityItemClickListener(AddQuoteModelMessageHandler handler) {
		this.handler = handler;
	}
	
	// 关闭弹出框并显示选中的保险公司，选中第5项时清空保险信息
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (handler.activity.popup.isShowing()) {
			// The animation style is switched and applied with update before dismiss, so the
			// closing uses the date popup's animation.
			handler.activity.popup.setAnimationStyle(R.style.date_popup_anim);
			handler.activity.popup.update();
			handler.activity.popup.dismiss();
			handler.activity.maskImage.setVisibility(View.INVISIBLE);
		}
		String content = ((TextView) view.findViewById(R.id.textView)).getText().toString();
		handler.activity.insureCompany.setText(content);	
		// position is zero-based, so 4 is the fifth grid item; its text is written above and then
		// overwritten with an empty string here.
		if(position == 4)
		{
			handler.activity.insurePrice.setText("");
			handler.activity.insureCompany.setText("");
			handler.activity.improveToggle.setChecked(false);
			handler.activity.insureEnabled = false;		
			handler.activity.clearInsurance();
		}		
	}
}
