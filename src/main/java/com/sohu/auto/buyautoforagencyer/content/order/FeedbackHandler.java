/*
 * Dispatcher for FeedbackActivity: network callbacks and a timer task post numbered messages here,
 * and each case updates the activity's views on the handler's thread. Message 0 comes from
 * FeedbackPriceCallback, 1 from FeedbackDetailCallback, 2 from FeedbackErrorCallback, 3 from
 * StoreSelectCallback and 4 from FeedbackTimeoutTask. Case 4 also builds the date popup and its
 * two button listeners, which reach the activity through this handler.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

import java.util.Calendar;

/**
 * Handler
 */
final class FeedbackHandler extends Handler {
	// 外部Activity
	final FeedbackActivity activity;

	// 构造函数要外部的Activity
	FeedbackHandler(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The price is shown with the 万 unit and copied into the order detail that
			// FeedbackSubmitListener passes on.
			activity.guidePrice.setText(activity.referencePrice + "万");
			activity.orderDetail.guidePrice = activity.referencePrice;
			break;
		case 1:
			// This assumes feedbackDetail is set; FeedbackDetailCallback posts message 1 only when
			// it is.
			if (!TextUtils.isEmpty(activity.feedbackDetail.carPrice)) {
				activity.priceInput.setText(activity.feedbackDetail.carPrice + "万");
			}
			if (!TextUtils.isEmpty(activity.feedbackDetail.validDate)) {
				activity.parseDeadline();
				activity.timeText.setText(activity.feedbackDetail.validDate);
			}
			// Gift names need both the detail and the agency list. This case and case 3 each check
			// both, so whichever response arrives second does the translation.
			if (!TextUtils.isEmpty(activity.feedbackDetail.gift) && activity.app.agencyNames != null) {
				activity.translateOptions();
			}
			break;
		case 2:
			// 错误提示
			DialogUtils.showToast(activity, (String) msg.obj);
			break;
		case 3:
			// 如果赠送信息已经获取了
			if (activity.feedbackDetail != null && !TextUtils.isEmpty(activity.feedbackDetail.gift) && activity.app.agencyNames != null) {
				activity.translateOptions();
			}
			break;
		// 显示日期选择弹出层
		case 4:
			View popupDateSelectView = View.inflate(activity.context, R.layout.popup_date_select, null);
			Button cancel = (Button) popupDateSelectView.findViewById(R.id.popup_date_cancel);
			Button ok = (Button) popupDateSelectView.findViewById(R.id.popup_date_ok);

			final DatePicker datePicker = (DatePicker) popupDateSelectView.findViewById(R.id.date_picker);

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());

			// 没有选过时间就用当天，否则用已选的时间
			if (TextUtils.isEmpty(activity.timeText.getText())) {
				datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
			} else {
				// DatePicker months are zero-based while the activity keeps months 1 to 12, hence
				// the minus one.
				datePicker.init(activity.year, activity.month - 1, activity.day, null);
			}

			cancel.setOnClickListener(new DatePopupCancelListener(this));
			ok.setOnClickListener(new DatePopupOkListener(this, datePicker));

			// 弹出弹出层
			FeedbackActivity.showDatePopup(activity, popupDateSelectView);
			break;
		default:
			break;
		}
	}
}
