/*
 * Does the add-quote screen's UI work on the handler's thread, chosen by message code: 0 finishes
 * after a save, 1 opens a date picker, 2 opens an insurance-company grid, and 3 and 4 open list
 * popups. The date and company popups pass the user's choice to listeners. Those listeners write
 * back into the same activity and dismiss activity.popup. Timer tasks and the save callback in
 * this package post these codes.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

import java.util.Calendar;

/**
 * 添加报价的消息处理器
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:AddQuoteModelMessageHandler
 */
final class AddQuoteModelMessageHandler extends Handler {
	final AddQuoteModelActivity activity;
	
	AddQuoteModelMessageHandler(AddQuoteModelActivity activity) {
		this.activity = activity;
	}
	
	// 收集消息，根据消息类型展示不同的内容
	@Override
	public final void handleMessage(Message msg) {
		View popupView;
		switch (msg.what) {
		case 0:				
			DialogUtils.showToast(activity.context, "修改成功");
			Intent intent = new Intent();
			// The edited quoteModel, including any quoteId set by the save callback, goes back to
			// the caller as the modelDetail extra.
			intent.putExtra("modelDetail", activity.quoteModel);
			activity.setResult(Activity.RESULT_OK, intent);
			SharedPreferences.Editor editor = activity.prefs.edit();
			// The updateInQuoteModel flag is committed synchronously before finish, so it is
			// stored before the activity goes away.
			editor.putBoolean("updateInQuoteModel", true);
			editor.commit();
			activity.finish();
			break;
			
		// 手动选择报价反馈时间
		case 1:
			popupView = View.inflate(activity.context, R.layout.popup_date_select, null);			
			Button cancel = (Button) popupView.findViewById(R.id.popup_date_cancel);
			Button ok = (Button) popupView.findViewById(R.id.popup_date_ok);
			DatePicker datePicker = (DatePicker) popupView.findViewById(R.id.date_picker);			
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			// 判断是否是未输入过时间
			if (TextUtils.isEmpty(activity.feedbackTime.getText())) {
				// With no date entered yet, the picker opens on today; Calendar months are
				// zero-based, as DatePicker expects.
				datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
			} else {
				// DatePicker的月份从0开始
				datePicker.init(activity.feedYear, activity.feedMonth - 1, activity.feedDay, null);
			}
			// Both buttons get listeners bound to this handler, and they reach the activity
			// through its activity field.
			cancel.setOnClickListener(new AddQuoteDateCancelListener(this));		
			ok.setOnClickListener(new AddQuoteDateOkListener(this, datePicker));			
			activity.showPopup(popupView);			
			break;
		case 2:
			popupView = View.inflate(activity.context, R.layout.popup_order_improve, null);
			// Fixes the popup view at full width and a height of 123 pixels.
			popupView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 123));			
			((TextView)popupView.findViewById(R.id.popup_buy_city_title)).setText("请选择保险公司");			
			GridView gridView = (GridView)popupView.findViewById(R.id.popup_buy_city_gv);
			gridView.setNumColumns(2);
			gridView.setAdapter(new InsuranceTypeAdapter(activity.context));
			gridView.setOnItemClickListener(new AddQuoteCityItemClickListener(this));
			activity.showPopup(popupView);
			// The mask follows whether the popup is actually showing after showPopup; a null popup
			// leaves the mask as it was.
			if (activity.popup != null) {
				if (activity.popup.isShowing()) {
					activity.maskImage.setVisibility(View.VISIBLE);
				} else {
					activity.maskImage.setVisibility(View.INVISIBLE);
				}
			}
			break;
		// 处理车船税和交强险的滚动信息
		case 3:
			// Adapters are created on first use and reused for later messages.
			if (activity.carDutyAdapter == null) {
				activity.carDutyAdapter = new ModelSetting(activity.context);
			}
			activity.showListPopup(activity.carDutyAdapter, activity.carDuty);		
			break;
		case 4:
			if (activity.carStyleAdapter == null) {
				activity.carStyleAdapter = new QuoteModelAdapter(activity.context);
			}			
			activity.showListPopup(activity.carStyleAdapter, activity.trafficInsure);
			break;
		}
	}
}
