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
				// before sending what 0. orderExtra is the id of both the message and its quote.
				activity.cutPriceMessage.curId = activity.orderExtra;
				activity.cutPriceMessage.cutPriceTime = activity.orderNote;
				// A quote sent by this dealer: messType 2 also stores the quote, marking 1 is ours.
				activity.cutPriceMessage.messType = 2;
				activity.cutPriceMessage.marking = 1;
				// A fresh QuoteInfo replaces any earlier one, under the names the database stores.
				activity.cutPriceMessage.quoteInfo = new QuoteInfo();
				activity.cutPriceMessage.quoteInfo.curId = activity.orderExtra;
				activity.cutPriceMessage.quoteInfo.carStyleName = activity.modelDetail.carStyleName;
				activity.cutPriceMessage.quoteInfo.carTypeName = activity.modelDetail.carTypeName;
				activity.cutPriceMessage.quoteInfo.brandName = activity.modelDetail.brandName;
				activity.cutPriceMessage.quoteInfo.quotePrice = activity.modelDetail.quotePrice;
				activity.cutPriceMessage.quoteInfo.priceInvoice = activity.modelDetail.priceInvoice;
				activity.cutPriceMessage.quoteInfo.acquisitionTax = activity.modelDetail.acquisitionTax;
				activity.cutPriceMessage.quoteInfo.maintainHour = activity.modelDetail.maintainHour;
				activity.cutPriceMessage.quoteInfo.maintainTime = activity.modelDetail.maintainTime;
				activity.cutPriceMessage.quoteInfo.tax = activity.modelDetail.tax;
				activity.cutPriceMessage.quoteInfo.cartellinoExp = activity.modelDetail.cartellinoExp;
				activity.cutPriceMessage.quoteInfo.compulsoryInsurance = activity.modelDetail.compulsoryInsurance;
				activity.cutPriceMessage.quoteInfo.abateTime = activity.modelDetail.abateTime;
				activity.cutPriceMessage.quoteInfo.distillCarType = activity.modelDetail.distillCarType;
				activity.cutPriceMessage.quoteInfo.lifeInsuranceExp = activity.modelDetail.lifeInsuranceExp;
				activity.cutPriceMessage.quoteInfo.pingAnExp = activity.modelDetail.pingAnExp;
				activity.cutPriceMessage.quoteInfo.pacificInsuranceExp = activity.modelDetail.pacificInsuranceExp;
				activity.cutPriceMessage.quoteInfo.otherExp = activity.modelDetail.otherExp;
				activity.cutPriceMessage.quoteInfo.isNeedAccept = activity.modelDetail.isNeedAccept;
				activity.cutPriceMessage.quoteInfo.priceN = activity.orderType;
				activity.cutPriceMessage.quoteInfo.benzineCard = activity.modelDetail.benzineCard;
				activity.cutPriceMessage.quoteInfo.otherInfo = activity.modelDetail.other;
				activity.cutPriceMessage.quoteInfo.others = activity.modelDetail.otherPresentInfo;

				// Both saves run before setResult and finish, so they complete before the caller
				// gets RESULT_OK.
				MessageDbHelper db = MessageDbHelper.getInstance(activity.context);
				// 将本条消息存入数据库
				db.saveMessage(activity.cutPriceMessage);

				// 更新CutPriceObject并存入数据库
				// No unread count is added for our own quote.
				activity.cutPriceObject.messCount = 0;
				activity.cutPriceObject.cutPriceTime = activity.orderNote;
				// The preview text becomes a fixed bracketed label, not the quote content.
				activity.cutPriceObject.message = "[" + "最新报价" + "]";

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
