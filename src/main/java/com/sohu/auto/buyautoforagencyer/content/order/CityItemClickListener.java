/*
 * Handles a tap in the insurance-company grid: closes the popup and hides the dim background if it
 * is showing, then copies the tapped row's text into the company field.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;

/**
	 * 类描述：保险公司选择点击
	 */
	final class CityItemClickListener implements AdapterView.OnItemClickListener {

        final ImproveHandler handler;

        CityItemClickListener(ImproveHandler improveHandler) {
            handler = improveHandler;
        }
        @Override
        public final void onItemClick(AdapterView parent, View view, int position,
                                      long id) {
            if (handler.activity.popupWindow.isShowing()) {
				// 先更新动画样式再关闭弹窗
				handler.activity.popupWindow.setAnimationStyle(R.style.date_popup_anim);
            // update() applies the new animation style to the window that is already showing, so
            // the dismissal uses date_popup_anim.
            handler.activity.popupWindow.update();	handler.activity.popupWindow.dismiss();
				handler.activity.background.setVisibility(View.INVISIBLE);
			}
			 TextView t = (TextView) view.findViewById(R.id.textView);
			 String text = t.getText().toString();
			 handler.activity.insureCompany.setText(text);
             // Position 4 undoes the selection instead of picking a company: the text just set is
             // cleared, the insurance toggle is unchecked and insureOn becomes false.
             if (position==4) {
				handler.activity.allInsurePrice.setText("");
				handler.activity.insureCompany.setText("");
				handler.activity.improveToggle.setChecked(false);
				handler.activity.insureOn = false;
				//清除投保信息
				handler.activity.clearInsureFields();
            }
        }
    }
