/*
 * Runs the order-improve screen's UI actions on the handler's thread, chosen by message what: 0
 * shows the guide price, 1 hides the modify-time view, 2 opens a date-picker popup, 3 opens an
 * insurance-company grid popup, and 4 and 5 open list popups. The popups' listeners write back
 * into the same activity fields this handler reads, such as year, month, day, popupWindow and
 * background.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.content.order.adapter.InsuranceTypeAdapter;
import com.sohu.auto.buyautoforagencyer.content.set.adapter.ModelSetting;
import com.sohu.auto.buyautoforagencyer.content.set.adapter.QuoteModelAdapter;

import java.util.Calendar;

final class ImproveHandler extends Handler {
		final OrderImproveActivity activity;

		ImproveHandler(OrderImproveActivity orderImproveActivity) {
			activity = orderImproveActivity;
		}

		@Override
		public final void handleMessage(Message msg) {
           if (msg.what == 0) {
        	   // An empty extra shows "--" and leaves orderDetail.guidePrice unchanged.
        	   if (!TextUtils.isEmpty(activity.extra)) {
        		   activity.guidePrice.setText(activity.extra+"万");
        		   activity.orderDetail.guidePrice = activity.extra;
        	   }else {
        		   activity.guidePrice.setText("--");
			}

           }else if (msg.what == 1) {
        	    activity.modifyTime.setVisibility(View.GONE);
           }else if (msg.what==2) {
        	    //选择日期
        	    View v =  View.inflate(activity.context, R.layout.popup_date_select, null);
				Button cancelBtn = (Button) v.findViewById(R.id.popup_date_cancel);
				Button okBtn = (Button) v.findViewById(R.id.popup_date_ok);
				DatePicker datePicker = (DatePicker) v.findViewById(R.id.date_picker);
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				// With the feedback field empty, the picker opens on today. Otherwise it opens on
				// the stored year, month and day, with the 1-based month turned back into the
				// picker's 0-based month.
				if (TextUtils.isEmpty(activity.feedbackTime.getText())) {
					datePicker.init(calendar.get(Calendar.YEAR),
							calendar.get(Calendar.MONTH),
							calendar.get(Calendar.DAY_OF_MONTH), null);
				} else {
					datePicker.init(activity.year, activity.month-1, activity.day,
							null);
				}
				cancelBtn.setOnClickListener(new CancelDateClickListener(ImproveHandler.this));
				okBtn.setOnClickListener(new ConfirmDateClickListener(ImproveHandler.this, datePicker));
				activity.showPopup(v);
			}else if (msg.what==3) {
				View v = View.inflate(activity.context, R.layout.popup_order_improve, null);
		        // The popup content is full width and a fixed 123 pixels high, because
		        // LayoutParams sizes are raw pixels.
		        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 123);
		        v.setLayoutParams(layoutParams);
		        TextView title = (TextView) v.findViewById(R.id.popup_buy_city_title);
				title.setText("请选择保险公司");
		        GridView gView = (GridView) v.findViewById(R.id.popup_buy_city_gv);
		        gView.setNumColumns(2);
		        gView.setAdapter(new InsuranceTypeAdapter(activity.context));
		        gView.setOnItemClickListener(new CityItemClickListener(ImproveHandler.this));
                activity.showPopup(v);
		        // The dim background follows the popup. It is visible only if showPopup left the
		        // window showing.
		        if (activity.popupWindow!=null) {
					if (activity.popupWindow.isShowing()) {
						activity.background.setVisibility(View.VISIBLE);
					}else {
						activity.background.setVisibility(View.INVISIBLE);
					}
				}
			}else if (msg.what == 4) {
				// Both list adapters are created on first use and reused for every later popup.
				// Message 4 fills carDuty and message 5 fills trafficInsure.
				if (activity.settingCategory==null) {
					activity.settingCategory = new ModelSetting(activity.context);
				}
				OrderImproveActivity.showListPopup(activity, activity.settingCategory, activity.carDuty);
			}else if (msg.what == 5) {
				if (activity.settingOption==null) {
					activity.settingOption = new QuoteModelAdapter(activity.context);
				}
				OrderImproveActivity.showListPopup(activity, activity.settingOption, activity.trafficInsure);
			}
		}
	}
