/*
 * Shows a quote plan from the intent's modelDetail for review before it is sent. onCreate formats
 * each field: prices get a 万 or 元 suffix, and empty values show a 待完善 hint. The purchase tax is
 * estimated when only the invoice price is known. Business insurance falls back through several
 * fields. "Update" only closes the screen. "Send" copies the plan into QuoteSaveParams and issues
 * a QuoteSaveRequest whose result goes to a callback built with this activity.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.CarLeadItem;
import com.sohu.auto.buyautoforagencyer.model.CutPriceObject;
import com.sohu.auto.buyautoforagencyer.model.QuoteModelDetail;
import com.sohu.auto.buyautoforagencyer.model.QuoteSaveParams;
import com.sohu.auto.buyautoforagencyer.agency.api.QuoteSaveRequest;
import com.sohu.auto.core.network.RequestManager;

import java.text.DecimalFormat;

public class MessageSendConfirmActivity extends BaseActivity implements
		View.OnClickListener {
	QuoteModelDetail modelDetail;
	private String orderId;
	CarLeadItem cutPriceMessage;
	CutPriceObject cutPriceObject;
	public String orderType;
	String orderNote;
	String orderExtra;
	Handler handler = new MessageSendConfirmHandler(this);
	private TitleBarView titleBar;
	private Button updateButton;
	private Button sendButton;
	private TextView descriptionView;
	private TextView priceFromNetFriendView;
	private TextView guidePriceView;
	private TextView onlyCarPriceView;
	private TextView invoicePriceView;
	private TextView buyDutyView;
	private TextView valuableTimeView;
	private TextView distillCarTypeView;
	private TextView orderConfirmBoardView;
	private TextView orderConfirmCarView;
	private TextView orderConfirmTrafficView;
	private TextView orderConfirmBusinessView;
	private TextView orderConfirmIssureView;
	private TextView benzineCardView;
	private TextView maintainHourView;
	private TextView maintainTimeView;
	private TextView orderFormGiftView;
	private TextView orderFormAppendView;

	/**
	 * An empty value only sets the hint; unlike the other two helpers it does not clear the text,
	 * and a hint shows only while the text is empty.
	 */
	private static void setWanPrice(TextView v, String wanPrice) {
		if (TextUtils.isEmpty(wanPrice)) {
			v.setHint("待完善");
		} else {
			v.setText(wanPrice + "万");
		}
	}

	/**
	 * The text is cleared on an empty value, so later TextUtils.isEmpty(getText()) checks in
	 * onCreate see the field as unset and can fall back to another value.
	 */
	private static void setYuanPrice(TextView v, String yuanPrice) {
		if (TextUtils.isEmpty(yuanPrice)) {
			v.setText("");
			v.setHint("待完善");
		} else {
			v.setText(yuanPrice + "元");
		}
	}

	/**
	 * Unlike the price helpers, no unit is appended; callers add one themselves, as with the
	 * maintenance fields.
	 */
	private static void setTextOrPending(TextView v, String text) {
		if (TextUtils.isEmpty(text)) {
			v.setText("");
			v.setHint("待完善");
		} else {
			v.setText(text);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update:
			finish();
			break;
		case R.id.send:
			// acquisitionTax may be the estimate written back in onCreate instead of a value passed
			// in by the caller.
			QuoteSaveParams params = new QuoteSaveParams();
			params.orderId = orderId;
			params.manId = app.manId;
			params.dealerId = app.dealerId;
			// The quoted price goes out as dicker and the gift text "other" as optionNames; the
			// other fields map by matching name.
			params.dicker = modelDetail.quotePrice;
			params.inEffectTime = modelDetail.abateTime;
			params.priceInvoice = modelDetail.priceInvoice;
			params.acquisitionTax = modelDetail.acquisitionTax;
			params.tax = modelDetail.tax;
			params.cartellinoExp = modelDetail.cartellinoExp;
			params.compulsoryInsurance = modelDetail.compulsoryInsurance;
			params.lifeInsuranceExp = modelDetail.lifeInsuranceExp;
			params.pingAnExp = modelDetail.pingAnExp;
			params.pacificInsuranceExp = modelDetail.pacificInsuranceExp;
			params.otherExp = modelDetail.otherExp;
			params.isNeedAccept = modelDetail.isNeedAccept;
			params.benzineCard = modelDetail.benzineCard;
			params.maintainHour = modelDetail.maintainHour;
			params.maintainTime = modelDetail.maintainTime;
			params.optionNames = modelDetail.other;
			params.otherPresentInfo = modelDetail.otherPresentInfo;
			params.distillCarType = modelDetail.distillCarType;
			params.quoteId = modelDetail.quoteId;
			params.promotionId = modelDetail.promotionId;
			// app.agencyNames is passed to the request alongside the params.
			RequestManager.getInstance().execute(
					new QuoteSaveRequest(params, app.agencyNames),
					new MessageSendConfirmResultCallback(this));

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_send_confirm);
		// modelDetail is dereferenced below without a check, so the starting intent must carry it.
		modelDetail = (QuoteModelDetail) getSerializableIntentExtra("modelDetail");
		Intent intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		cutPriceMessage = (CarLeadItem) getSerializableIntentExtra("CutPriceMessage");
		cutPriceObject = (CutPriceObject) getSerializableIntentExtra("CutPriceObject");

		titleBar = ((TitleBarView) findViewById(R.id.order_confrim_tbv));
		titleBar.setLeftButton("返回", new MessageSendConfirmCancelListener(this));
		titleBar.setCenterView("1对1报价方案", null, null);

		updateButton = (Button) findViewById(R.id.update);
		sendButton = (Button) findViewById(R.id.send);
		updateButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		descriptionView = (TextView) findViewById(R.id.description);
		priceFromNetFriendView = (TextView) findViewById(R.id.price_from_net_friend);
		guidePriceView = (TextView) findViewById(R.id.guide_price);
		onlyCarPriceView = (TextView) findViewById(R.id.only_car_price);
		invoicePriceView = (TextView) findViewById(R.id.invoice_price);
		buyDutyView = (TextView) findViewById(R.id.buy_duty);
		valuableTimeView = (TextView) findViewById(R.id.valuable_time);
		distillCarTypeView = (TextView) findViewById(R.id.distillCarType);
		orderConfirmBoardView = (TextView) findViewById(R.id.order_confirm_board);
		orderConfirmCarView = (TextView) findViewById(R.id.order_confirm_car);
		orderConfirmTrafficView = (TextView) findViewById(R.id.order_confirm_traffic);
		orderConfirmBusinessView = (TextView) findViewById(R.id.order_confirm_business);
		orderConfirmIssureView = (TextView) findViewById(R.id.order_confirm_issure);
		benzineCardView = (TextView) findViewById(R.id.benzineCard);
		maintainHourView = (TextView) findViewById(R.id.maintainHour);
		maintainTimeView = (TextView) findViewById(R.id.maintainTime);
		orderFormGiftView = (TextView) findViewById(R.id.order_form_gift);
		orderFormAppendView = (TextView) findViewById(R.id.order_form_append);

		// StringBuilder.append writes a null name as "null", so a missing brand, type or style
		// shows as that word.
		descriptionView.setText(new StringBuilder().append(modelDetail.brandName)
				.append(" ").append(modelDetail.carTypeName).append(" ")
				.append(modelDetail.carStyleName).toString());
		setWanPrice(priceFromNetFriendView, modelDetail.quotePrice);
		setWanPrice(guidePriceView, modelDetail.guidePrice);
		// The net-friend price and the car-only price both show quotePrice.
		setWanPrice(onlyCarPriceView, modelDetail.quotePrice);
		setWanPrice(invoicePriceView, modelDetail.priceInvoice);
		// If both acquisitionTax and priceInvoice are empty, the purchase-tax view is left
		// untouched.
		if (TextUtils.isEmpty(modelDetail.acquisitionTax)) {
			if (!TextUtils.isEmpty(modelDetail.priceInvoice)) {
				// Estimate the purchase tax from the invoice price
				DecimalFormat format = new DecimalFormat("0.0");
				// The invoice price is in 万, so it is scaled by 8.547 × 100. For example "20"
				// gives about 17094, shown as "17094.0元". A non-numeric priceInvoice makes
				// Float.parseFloat throw NumberFormatException.
				float buyFloat = Float.parseFloat(modelDetail.priceInvoice) * 8.547f * 100;
				String value = format.format(buyFloat);
				setYuanPrice(buyDutyView, value);
				// The float's default string form is written back unformatted, so it may differ
				// from the one-decimal display; the send step then uses it as acquisitionTax.
				modelDetail.acquisitionTax = new StringBuilder().append(buyFloat).toString();
			}
		} else {
			setYuanPrice(buyDutyView, modelDetail.acquisitionTax);
		}
		setTextOrPending(valuableTimeView, modelDetail.abateTime);
		// Only "1" shows 现车 (in stock); any other value, including null, shows 预定 (to order).
		if ("1".equals(modelDetail.distillCarType)) {
			distillCarTypeView.setText("现车");
		} else {
			distillCarTypeView.setText("预定");
		}
		setYuanPrice(orderConfirmBoardView, modelDetail.cartellinoExp);
		setYuanPrice(orderConfirmCarView, modelDetail.tax);
		setYuanPrice(orderConfirmTrafficView, modelDetail.compulsoryInsurance);
		// Business insurance takes the first non-empty value of lifeInsuranceExp, pingAnExp,
		// pacificInsuranceExp and otherExp. Each empty attempt clears the text, which lets the
		// next check try the next field.
		setYuanPrice(orderConfirmBusinessView, modelDetail.lifeInsuranceExp);
		if (TextUtils.isEmpty(orderConfirmBusinessView.getText())) {
			setYuanPrice(orderConfirmBusinessView, modelDetail.pingAnExp);
		}
		if (TextUtils.isEmpty(orderConfirmBusinessView.getText())) {
			setYuanPrice(orderConfirmBusinessView, modelDetail.pacificInsuranceExp);
		}
		if (TextUtils.isEmpty(orderConfirmBusinessView.getText())) {
			setYuanPrice(orderConfirmBusinessView, modelDetail.otherExp);
		}
		// 是 or 否 is shown only when isNeedAccept is set and some business insurance is shown. "0"
		// maps to 是 and "1" to 否; any other non-empty value leaves the view as it was.
		if (!TextUtils.isEmpty(modelDetail.isNeedAccept) && !TextUtils.isEmpty(orderConfirmBusinessView.getText())) {
			if (modelDetail.isNeedAccept.equals("0")) {
				setTextOrPending(orderConfirmIssureView, "是");
			} else if (modelDetail.isNeedAccept.equals("1")) {
				setTextOrPending(orderConfirmIssureView, "否");
			}
		} else {
			orderConfirmIssureView.setHint("待完善");
		}

		setYuanPrice(benzineCardView, modelDetail.benzineCard);
		// The unit (小时 or 次) is appended only to a non-empty value; an empty one passes null so
		// the pending hint shows instead of a bare unit.
		setTextOrPending(maintainHourView, TextUtils.isEmpty(modelDetail.maintainHour) ? null : modelDetail.maintainHour + "小时");
		setTextOrPending(maintainTimeView, TextUtils.isEmpty(modelDetail.maintainTime) ? null : modelDetail.maintainTime + "次");
		setTextOrPending(orderFormGiftView, modelDetail.other);
		setTextOrPending(orderFormAppendView, modelDetail.otherPresentInfo);

	}
}
