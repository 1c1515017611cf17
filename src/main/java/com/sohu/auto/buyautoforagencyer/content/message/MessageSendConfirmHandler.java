package com.sohu.auto.buyautoforagencyer.content.message;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyautoforagencyer.db.CutPriceDbHelper;
import com.sohu.auto.buyautoforagencyer.db.MessageDbHelper;
import com.sohu.auto.buyautoforagencyer.model.QuoteInfo;

final class MessageSendConfirmHandler extends Handler {

	final MessageSendConfirmActivity activity;

	MessageSendConfirmHandler(MessageSendConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				// Relies on the result callback having set orderExtra, orderNote and orderType
				// before sending what 0. orderExtra fills both curPriceId and
				// quoteInfo.orderExtra.
				activity.cutPriceMessage.curPriceId = activity.orderExtra;
				activity.cutPriceMessage.cutPriceTime = activity.orderNote;
				// A fresh QuoteInfo replaces any earlier one. The note, description, remark and
				// the three extra fields are always blank strings.
				activity.cutPriceMessage.quoteInfo = new QuoteInfo();
				activity.cutPriceMessage.quoteInfo.orderExtra = activity.orderExtra;
				activity.cutPriceMessage.quoteInfo.note = "";
				activity.cutPriceMessage.quoteInfo.modelName = activity.modelDetail.modelName;
				activity.cutPriceMessage.quoteInfo.brandName = activity.modelDetail.brandName;
				activity.cutPriceMessage.quoteInfo.guidePrice = activity.modelDetail.guidePrice;
				activity.cutPriceMessage.quoteInfo.onlyCarPrice = activity.modelDetail.onlyCarPrice;
				activity.cutPriceMessage.quoteInfo.invoicePrice = activity.modelDetail.invoicePrice;
				activity.cutPriceMessage.quoteInfo.buyDuty = activity.modelDetail.buyDuty;
				activity.cutPriceMessage.quoteInfo.maintainHour = activity.modelDetail.maintainHour;
				activity.cutPriceMessage.quoteInfo.maintainTime = activity.modelDetail.maintainTime;
				activity.cutPriceMessage.quoteInfo.carDuty = activity.modelDetail.carDuty;
				activity.cutPriceMessage.quoteInfo.boardDuty = activity.modelDetail.boardDuty;
				activity.cutPriceMessage.quoteInfo.trafficInsure = activity.modelDetail.trafficInsure;
				activity.cutPriceMessage.quoteInfo.priceFromNetFriend = activity.modelDetail.priceFromNetFriend;
				activity.cutPriceMessage.quoteInfo.valuableTime = activity.modelDetail.valuableTime;
				activity.cutPriceMessage.quoteInfo.description = "";
				activity.cutPriceMessage.quoteInfo.feedbackPrice = activity.modelDetail.feedbackPrice;
				activity.cutPriceMessage.quoteInfo.feedbackTime = activity.modelDetail.feedbackTime;
				activity.cutPriceMessage.quoteInfo.oilCard = activity.modelDetail.oilCard;
				activity.cutPriceMessage.quoteInfo.distillCarType = activity.modelDetail.distillCarType;
				activity.cutPriceMessage.quoteInfo.insureCompany = activity.modelDetail.insureCompany;
				activity.cutPriceMessage.quoteInfo.orderConfirmBoard = activity.modelDetail.orderConfirmBoard;
				activity.cutPriceMessage.quoteInfo.orderConfirmCar = activity.modelDetail.orderConfirmCar;
				activity.cutPriceMessage.quoteInfo.orderConfirmTraffic = activity.modelDetail.orderConfirmTraffic;
				activity.cutPriceMessage.quoteInfo.orderConfirmBusiness = activity.modelDetail.orderConfirmBusiness;
				activity.cutPriceMessage.quoteInfo.orderConfirmIssure = activity.modelDetail.orderConfirmIssure;
				activity.cutPriceMessage.quoteInfo.remark = "";
				activity.cutPriceMessage.quoteInfo.orderType = activity.orderType;
				activity.cutPriceMessage.quoteInfo.extraInfo = "";
				activity.cutPriceMessage.quoteInfo.extraNote = "";
				activity.cutPriceMessage.quoteInfo.extraText = "";
				activity.cutPriceMessage.quoteInfo.benzineCard = activity.modelDetail.benzineCard;
				activity.cutPriceMessage.quoteInfo.maintainText = activity.modelDetail.maintainText;
				activity.cutPriceMessage.quoteInfo.giftText = activity.modelDetail.giftText;

				// Both saves run before setResult and finish, so they complete before the caller
				// gets RESULT_OK.
				MessageDbHelper db = MessageDbHelper.getInstance(activity.context);
				// 将本条消息存入数据库
				db.saveMessage(activity.cutPriceMessage);

				// 更新CutPriceObject并存入数据库
				activity.cutPriceObject.messageType = 0;
				activity.cutPriceObject.priceNote = activity.orderNote;
				// The preview text becomes a fixed bracketed label, not the quote content;
				// messageType resets to 0.
				activity.cutPriceObject.messageText = "[" + "最新报价" + "]";

				CutPriceDbHelper cutPriceDb = CutPriceDbHelper.getInstance(activity.context);
				cutPriceDb.saveCutPrice(activity.cutPriceObject);

				// The starter used startActivityForResult, and RESULT_OK is sent only on this
				// path.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
				break;

			default:
				break;
		}
	}

}
