/*
 * Dispatcher for OrderDoneDetailActivity that renders a finished order. Message 0 fills the order
 * summary from orderDetail, and 1 fills the dealer's feedback from feedbackDetail after
 * OrderDoneDetailCallback stores it. Message 2 follows OrderDoneStoreCallback storing agency
 * names, 3 hides the modify control, 4 saves the list position and closes the screen, and 5 shows
 * a toast. Several empty feedback fields get the 待完善 hint instead of text, and gift names are
 * drawn only once both the detail and the agency list exist.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

import java.text.DecimalFormat;

/**
 * 处理handleMessage的逻辑
 */
final class OrderDoneDetailHandler extends Handler {
	// 外部Activity
	final OrderDoneDetailActivity activity;

	// 构造函数
	OrderDoneDetailHandler(OrderDoneDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 消息
		switch (msg.what) {
		case 0:
			String description;
			// The brand is left out when the series name already contains it, so brand "A" with
			// series "A B" gives "A B" plus the style, not "A A B".
			if (activity.orderDetail.seriesName.contains(activity.orderDetail.brandName)) {
				description = activity.orderDetail.seriesName + " " + activity.orderDetail.styleName;
			} else {
				description = activity.orderDetail.brandName + " " + activity.orderDetail.seriesName + " " + activity.orderDetail.styleName;
			}
			activity.description.setVisibility(View.VISIBLE);
			activity.setTextOrDash(activity.description, description);

			// An empty or non-positive price shows a dash; a non-numeric value throws
			// NumberFormatException.
			if (TextUtils.isEmpty(activity.orderDetail.netFriendPrice) || Float.parseFloat(activity.orderDetail.netFriendPrice) <= 0) {
				activity.priceFromNetFriend.setText("-");
			} else {
				activity.priceFromNetFriend.setText(activity.orderDetail.netFriendPrice + "万");
			}

			activity.setTextOrDash(activity.feedbackCount, activity.orderDetail.feedbackCount);

			// Without abateTime the label keeps whatever text it already had.
			if (!TextUtils.isEmpty(activity.orderDetail.abateTime)) {
				activity.waitEndtime.setText(activity.orderDetail.abateTime + "小时");
			}
			activity.setTextOrDash(activity.surfaceColor, activity.orderDetail.surfaceColor);
			activity.setTextOrDash(activity.autoInteriorColor, activity.orderDetail.interiorColor);
			activity.setTextOrDash(activity.cardCity, activity.orderDetail.cardCity);
			// carBuyingType is used directly as an index into carTypes, so it must be a numeric
			// string within the array's range.
			activity.setTextOrDash(activity.carBuyingType, activity.carTypes[Integer.parseInt(activity.orderDetail.carBuyingType)]);

			// An empty code or 0 shows a dash, so index 0 of this option array and of the
			// test-drive and loan arrays below is never displayed; other codes index the array
			// directly.
			if (TextUtils.isEmpty(activity.orderDetail.pickCarTime) || Integer.parseInt(activity.orderDetail.pickCarTime) == 0) {
				activity.pickCarTime.setText("-");
			} else {
				activity.setTextOrDash(activity.pickCarTime, activity.timeOptions[Integer.parseInt(activity.orderDetail.pickCarTime)]);
			}
			if (TextUtils.isEmpty(activity.orderDetail.testDrive) || Integer.parseInt(activity.orderDetail.testDrive) == 0) {
				activity.isTestDrive.setText("-");
			} else {
				activity.setTextOrDash(activity.isTestDrive, activity.testDriveOptions[Integer.parseInt(activity.orderDetail.testDrive)]);
			}

			if (TextUtils.isEmpty(activity.orderDetail.loan) || Integer.parseInt(activity.orderDetail.loan) == 0) {
				activity.isLoan.setText("-");
			} else {
				activity.setTextOrDash(activity.isLoan, activity.loanOptions[Integer.parseInt(activity.orderDetail.loan)]);
			}

			activity.setTextOrDash(activity.address, activity.orderDetail.address);
			activity.setTextOrDash(activity.remarks, activity.orderDetail.remarks);
			activity.setTextOrDash(activity.orderFormId, activity.orderDetail.orderId);
			break;
		case 1:
			activity.setTenThousandText(activity.onlyCarPrice, activity.feedbackDetail.carPrice);

			activity.setTenThousandText(activity.invoicePrice, activity.feedbackDetail.invoicePrice);

			// When the server sends no purchase duty, it is derived from the invoice price: "10"
			// gives about 10 × 8.547 × 100 = 8547, shown as "8547.0". The unformatted float string
			// is saved back into the detail.
			if (TextUtils.isEmpty(activity.feedbackDetail.buyDuty)) {
				if (!TextUtils.isEmpty(activity.feedbackDetail.invoicePrice)) {
					DecimalFormat df = new DecimalFormat("0.0");

					float duty = Float.parseFloat(activity.feedbackDetail.invoicePrice) * 8.547f * 100;
					activity.setYuanText(activity.buyDuty, df.format(duty));
					activity.feedbackDetail.buyDuty = duty + "";
				}
			} else {
				activity.setYuanText(activity.buyDuty, activity.feedbackDetail.buyDuty);
			}

			activity.setTextOrPendingHint(activity.valuableTime, activity.feedbackDetail.validDate);

			if (TextUtils.isEmpty(activity.feedbackDetail.quoteType)) {
				activity.carExist.setText("");
				activity.carExist.setHint("待完善");
			} else {
				// Only "0" and "1" are mapped; any other code leaves the field as it was.
				if (activity.feedbackDetail.quoteType.equals("0")) {
					activity.setTextOrPendingHint(activity.carExist, "预定");
				} else if (activity.feedbackDetail.quoteType.equals("1")) {
					activity.setTextOrPendingHint(activity.carExist, "现车");
				}
			}

			activity.setYuanText(activity.orderConfirmBoard, activity.feedbackDetail.cartellinoExp);
			activity.setYuanText(activity.orderConfirmCar, activity.feedbackDetail.tax);
			activity.setYuanText(activity.orderConfirmTraffic, activity.feedbackDetail.compulsoryInsurance);

			// The first insurer price that passes isValidValue fills the business insurance line,
			// checked in the order written here.
			if (activity.isValidValue(activity.feedbackDetail.piccInsurePrice)) {
				activity.setYuanText(activity.orderConfirmBusiness, activity.feedbackDetail.piccInsurePrice);
			} else if (activity.isValidValue(activity.feedbackDetail.pacificInsurePrice)) {
				activity.setYuanText(activity.orderConfirmBusiness, activity.feedbackDetail.pacificInsurePrice);
			} else if (activity.isValidValue(activity.feedbackDetail.pinganInsurePrice)) {
				activity.setYuanText(activity.orderConfirmBusiness, activity.feedbackDetail.pinganInsurePrice);
			} else if (activity.isValidValue(activity.feedbackDetail.otherInsurePrice)) {
				activity.setYuanText(activity.orderConfirmBusiness, activity.feedbackDetail.otherInsurePrice);
			} else {
				activity.orderConfirmBusiness.setText("");
				activity.orderConfirmBusiness.setHint("待完善");
			}

			// The insurance flag is shown only when the business line above got text, so this step
			// must stay after that block.
			if (!TextUtils.isEmpty(activity.feedbackDetail.insureFlag) && !TextUtils.isEmpty(activity.orderConfirmBusiness.getText())) {
				if (activity.feedbackDetail.insureFlag.equals("0")) {
					activity.setTextOrPendingHint(activity.orderConfirmIssure, "是");
				} else if (activity.feedbackDetail.insureFlag.equals("1")) {
					activity.setTextOrPendingHint(activity.orderConfirmIssure, "否");
				}
			} else {
				activity.orderConfirmIssure.setHint("待完善");
			}

			activity.setYuanText(activity.oilCard, activity.feedbackDetail.oilCard);

			if (!TextUtils.isEmpty(activity.feedbackDetail.maintainHour)) {
				activity.maintainHour.setText(activity.feedbackDetail.maintainHour + "小时");
			} else {
				activity.maintainHour.setText("");
				activity.maintainHour.setHint("待完善");
			}

			if (!TextUtils.isEmpty(activity.feedbackDetail.maintainTime)) {
				activity.maintainTime.setText(activity.feedbackDetail.maintainTime + "次");
			} else {
				activity.maintainTime.setText("");
				activity.maintainTime.setHint("待完善");
			}

			// This also needs the agency list; if the list has not arrived yet, case 2 draws the
			// gifts when OrderDoneStoreCallback posts.
			if (!TextUtils.isEmpty(activity.feedbackDetail.gift) && activity.app.agencyNames != null) {
				activity.decodeOptionNames();
				activity.setTextOrPendingHint(activity.orderFormGift, activity.feedbackDetail.gift);
			} else {
				activity.orderFormGift.setHint("待完善");
			}

			activity.setTextOrPendingHint(activity.orderFormAppend, activity.feedbackDetail.otherPresentInfo);
			break;
		// 经销商成功获取的处理
		case 2:
			// This runs after the agency list is stored and checks for the detail instead, so
			// whichever response comes last draws the gifts.
			if (activity.feedbackDetail != null && !TextUtils.isEmpty(activity.feedbackDetail.gift)) {
				activity.decodeOptionNames();
				activity.setTextOrPendingHint(activity.orderFormGift, activity.feedbackDetail.gift);
			} else {
				activity.orderFormGift.setHint("待完善");
			}
			break;
		case 3:
			activity.modifyTime.setVisibility(View.GONE);
			break;
		case 4:
			// 在preference中记录已完成订单的位置
			activity.preferences = activity.app.getPreferences();
			SharedPreferences.Editor editor = activity.preferences.edit();
			editor.putInt("doneOrderPosition", activity.orderPosition);
			// commit writes synchronously, so the position is saved before the screen closes.
			editor.commit();
			
			activity.finish();
			// The toast uses the stored context because it is shown after finish.
			DialogUtils.showToast(activity.context, "该用户已选择经销商，谢谢您的反馈！");
			break;
		case 5:
			// msg.obj must be a String, or the cast throws.
			DialogUtils.showToast(activity.context, (String) msg.obj);
			break;
		default:
			break;
		}
	}

}
