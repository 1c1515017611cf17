/*
 * Shows the activity's popups on the handler's thread, chosen by message what: 0 a date picker, 1
 * an insurance company grid, 2 and 3 list popups for the car tax and premium fields. Each case
 * builds or reuses a view or adapter and hands it to the activity's static openPopup or
 * showListPopup helper. The listeners created here keep this handler and reach the activity
 * through it, acting on its popupWindow, background and input fields.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.annotation.SuppressLint;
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

/**
 * Silences the lint warning about a non-static Handler that holds its activity.
 */
@SuppressLint("HandlerLeak")
final class OneToOneDialogHandler extends Handler {

	final OneToOneModelActivity activity;

	OneToOneDialogHandler(OneToOneModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		
		case 0:
			// 弹出日期选择框
			View dateSelectView = View.inflate(activity, R.layout.popup_date_select, null);
			Button cancelBtn = (Button) dateSelectView.findViewById(R.id.popup_date_cancel);
			Button okBtn = (Button) dateSelectView.findViewById(R.id.popup_date_ok);
			DatePicker datePicker = (DatePicker) dateSelectView.findViewById(R.id.date_picker);

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			// An empty date field means no date has been picked yet, so the picker opens on today.
			// Otherwise it reopens on the stored date, with the 1-based month turned back into
			// 0-based.
			if (TextUtils.isEmpty(activity.feedbackTimeText.getText())) {
				// A null change listener means edits are not reported; the OK listener reads the
				// picker directly.
				datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
			} else {
				datePicker.init(activity.year, activity.month - 1, activity.day, null);
			}

			cancelBtn.setOnClickListener(new DatePickerCancelListener(this));

			okBtn.setOnClickListener(new DatePickerOkListener(this, datePicker));
			// 弹出popupwindow
			OneToOneModelActivity.openPopup(activity, dateSelectView);
			break;

		case 1:
			// 弹出保险公司选择框
			View popupView = View.inflate(activity, R.layout.popup_order_improve, null);
			// The popup view gets full width and a fixed pixel height before it is shown.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 123);
			popupView.setLayoutParams(params);
			TextView title = (TextView) popupView.findViewById(R.id.popup_buy_city_title);
			title.setText("请选择保险公司");
			GridView gridView = (GridView) popupView.findViewById(R.id.popup_buy_city_gv);
			gridView.setNumColumns(2);
			gridView.setAdapter(new InsuranceTypeAdapter(activity));
			// Grid taps go to CityPickerItemClickListener, which fills the insurance company field
			// and may reset the insurance inputs.
			gridView.setOnItemClickListener(new CityPickerItemClickListener(this));
			// 弹出popupwindow
			OneToOneModelActivity.openPopup(activity, popupView);
			// After opening, the dimmed background follows the popup: it is visible only if the
			// popup is actually showing.
			if (activity.popupWindow != null) {
				if (activity.popupWindow.isShowing()) {
					activity.background.setVisibility(View.VISIBLE);
				} else {
					activity.background.setVisibility(View.INVISIBLE);
				}
			}

			break;

		case 2:
			// 加载“车船税”表格
			if (activity.modelSetting == null) {
				activity.modelSetting = new ModelSetting(activity.context);
			}
			// showListPopup gets the adapter and the field the list belongs to.
			OneToOneModelActivity.showListPopup(activity, activity.modelSetting, activity.carDutyInput);
			break;

		case 3:
			// 加载“保费”表格
			if (activity.optionSetting == null) {
				activity.optionSetting = new QuoteModelAdapter(activity.context);
			}
			OneToOneModelActivity.showListPopup(activity, activity.optionSetting, activity.trafficInsureInput);
			break;

		default:
			break;
		}
	}

}
