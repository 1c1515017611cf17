/*
 * Shows one saved quote template as formatted text rows, filling blanks with a pending hint, and
 * lets the user open editors for the title or for the whole template. The template, the car style
 * list and two list positions arrive as intent extras. fillViews copies the template fields into
 * the views and also writes two derived defaults back into the template, the invoice price and the
 * purchase tax. Each editor's result updates the shared template and the views. The back key
 * returns the shown bare-car price and the two positions to the caller.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.QuoteModelDetail;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ModifyQuoteModelActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout bottomLayout;
	private RelativeLayout modifyTopLayout;

	private TitleBarView titleBar;
	private TextView titleText, onlyCarPriceText, invoicePriceText,
			buyDutyText, validTimeText, carExistText, boardPriceText,
			carDutyText, trafficInsureText, businessInsureText,
			insureMustText, oilCardText, maintainHourText, maintainTimeText,
			giftText, appendText;

	/**
	 * Request codes that tell onActivityResult which editor returned: the title editor or the full
	 * template editor.
	 */
	private final int REQUEST_MODIFY_TITLE = 120;
	private final int REQUEST_MODIFY_MODEL = 130;

	/**
	 * Shared template: fillViews writes defaults into it, onActivityResult replaces or edits it,
	 * and onClick passes this same object to the template editor.
	 */
	private QuoteModelDetail modelDetail = null;
	/**
	 * Not used for display; the list and the style position are forwarded to the template editor,
	 * and both positions go back to the caller in saveAndFinish. Both positions are -1 when the
	 * extra is absent.
	 */
	private ArrayList carStyles;
	private int carTypePosition;
	private int carStylePosition;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_model_modify);

		modelDetail = (QuoteModelDetail) getSerializableIntentExtra("modelDetail");
		carStyles = (ArrayList) getSerializableIntentExtra("mCarStyles");
		carTypePosition = getIntent().getIntExtra("carTypePosition", -1);
		carStylePosition = getIntent().getIntExtra("carStylePosition", -1);

		// 将礼包id字符串转换成礼包名称字符串
		if (null != app.agencyNames && app.agencyNames.length > 0
				&& null != modelDetail.other) {
			try {
				String gifts = modelDetail.other;
				String[] giftsstr = gifts.split(",");
				// The gift id list is rebuilt from scratch. If an id is not a number, the catch
				// leaves other holding only the names converted before it, each followed by a
				// comma.
				modelDetail.other = "";
				for (String gift : giftsstr) {
					modelDetail.other = modelDetail.other
							+ app.agencyNames[Integer.parseInt(gift)] + ",";
				}
				// Drops the trailing comma; for example "2,5" becomes agencyNames[2] + "," +
				// agencyNames[5].
				modelDetail.other = modelDetail.other.substring(0,
						modelDetail.other.length() - 1);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		titleBar = (TitleBarView) findViewById(R.id.model_modify_tbv);
		titleBar.setLeftButton("返回", new ModifyQuoteModelClickListener(this));
		titleBar.setCenterView("设置报价模板", null, null);

		bottomLayout = (LinearLayout) findViewById(R.id.bottom);
		bottomLayout.setOnClickListener(this);

		modifyTopLayout = (RelativeLayout) findViewById(R.id.model_modify_top);
		modifyTopLayout.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.model_title);
		onlyCarPriceText = (TextView) findViewById(R.id.only_car_price);
		invoicePriceText = (TextView) findViewById(R.id.invoice_price);
		buyDutyText = (TextView) findViewById(R.id.buy_duty);
		validTimeText = (TextView) findViewById(R.id.valuable_time);
		carExistText = (TextView) findViewById(R.id.car_isexist);
		boardPriceText = (TextView) findViewById(R.id.board_price);
		carDutyText = (TextView) findViewById(R.id.car_duty);
		trafficInsureText = (TextView) findViewById(R.id.traffic_insure);
		businessInsureText = (TextView) findViewById(R.id.business_insure);
		insureMustText = (TextView) findViewById(R.id.issure_must);
		oilCardText = (TextView) findViewById(R.id.oil_card);
		maintainHourText = (TextView) findViewById(R.id.maintain_hour);
		maintainTimeText = (TextView) findViewById(R.id.maintain_time);
		giftText = (TextView) findViewById(R.id.gift);
		appendText = (TextView) findViewById(R.id.append);

		// Must run after every TextView above has been looked up, since fillViews writes to all of
		// them.
		fillViews();
	}

	/**
	 * Does nothing when there is no template. It stores a defaulted invoice price and purchase tax
	 * in modelDetail, so a later call, or the editor, sees these stored values rather than blanks.
	 */
	private void fillViews() {
		if (null != modelDetail) {
			if (TextUtils.isEmpty(modelDetail.quoteTitle)) {
				titleText.setText("设置标题更易获得客户点击");
			} else {
				titleText.setText(modelDetail.quoteTitle);
			}

			setTextWithWan(onlyCarPriceText, modelDetail.quotePrice);
			// The invoice price is defaulted before the tax block below, so the tax can be
			// computed even when only the bare-car price was given.
			if (TextUtils.isEmpty(modelDetail.priceInvoice)) {
				// 如果发票价为空, 则使用裸车价
				modelDetail.priceInvoice = modelDetail.quotePrice;
			}
			setTextWithWan(invoicePriceText, modelDetail.priceInvoice);

			if (TextUtils.isEmpty(modelDetail.acquisitionTax)) {
				// 如果购置税为空, 则由发票价(万元)计算: 发票价 * 8.547 * 100 元
				if (!TextUtils.isEmpty(modelDetail.priceInvoice)) {
					// Example: priceInvoice "20" gives 20 * 8.547 * 100 = 17094.0. The display
					// gets the one-decimal string, and the raw float text is stored as
					// acquisitionTax.
					DecimalFormat decimalFormat = new DecimalFormat("0.0");
					float buyDuty = Float.parseFloat(modelDetail.priceInvoice)
							* 8.547f
							* 100.0f;
					setTextWithYuan(buyDutyText, decimalFormat.format(buyDuty));
					modelDetail.acquisitionTax = buyDuty + "";
				} else {
					setTextWithYuan(buyDutyText, "");
				}
			} else {
				setTextWithYuan(buyDutyText, modelDetail.acquisitionTax);
			}

			setTextOrPending(validTimeText, modelDetail.abateTime);
			// Only "0" and "1" are mapped. Any other non-empty value leaves the view untouched.
			if (TextUtils.isEmpty(modelDetail.distillCarType)) {
				carExistText.setText("");
				carExistText.setHint("待完善");
			} else if (modelDetail.distillCarType.equals("0")) {
				setTextOrPending(carExistText, "预定");
			} else if (modelDetail.distillCarType.equals("1")) {
				setTextOrPending(carExistText, "现车");
			}

			setTextWithYuan(boardPriceText, modelDetail.cartellinoExp);

			// 车船使用税
			setTextWithYuan(carDutyText, modelDetail.tax);

			// 交强险
			setTextWithYuan(trafficInsureText, modelDetail.compulsoryInsurance);

			// 商业险
			if (isValidValue(modelDetail.lifeInsuranceExp)) {
				setTextWithYuan(businessInsureText, modelDetail.lifeInsuranceExp);
			} else if (isValidValue(modelDetail.pingAnExp)) {
				setTextWithYuan(businessInsureText, modelDetail.pingAnExp);
			} else if (isValidValue(modelDetail.pacificInsuranceExp)) {
				setTextWithYuan(businessInsureText, modelDetail.pacificInsuranceExp);
			} else if (isValidValue(modelDetail.otherExp)) {
				setTextWithYuan(businessInsureText, modelDetail.otherExp);
			} else {
				// 商业险全部无效则显示"待完善"
				businessInsureText.setText("");
				businessInsureText.setHint("待完善");
			}

			// 如果商业险为空, 则是否必须投保项就为空
			if (TextUtils.isEmpty(modelDetail.isNeedAccept)
					|| TextUtils.isEmpty(businessInsureText.getText())) {
				insureMustText.setHint("待完善");
			} else {
				if (modelDetail.isNeedAccept.equals("0")) {
					setTextOrPending(insureMustText, "是");
				} else if (modelDetail.isNeedAccept.equals("1")) {
					setTextOrPending(insureMustText, "否");
				}
			}

			// 加油卡
			setTextWithYuan(oilCardText, (modelDetail.benzineCard));

			// 保养时限
			if (!TextUtils.isEmpty(modelDetail.maintainHour)) {
				maintainHourText.setText(AppUtils.normalizeInt(modelDetail.maintainHour)
						+ "小时");
			} else {
				maintainHourText.setText("");
				maintainHourText.setHint("待完善");
			}

			// 保养次数
			if (!TextUtils.isEmpty(modelDetail.maintainTime)) {
				maintainTimeText.setText(AppUtils.normalizeInt(modelDetail.maintainTime)
						+ "次");
			} else {
				maintainTimeText.setText("");
				maintainTimeText.setHint("待完善");
			}

			// 赠送礼包
			setTextOrPending(giftText, modelDetail.other);

			// 附加条件
			setTextOrPending(appendText, modelDetail.otherPresentInfo);
		}
	}

	/**
	 * 设置值, 如果值是空, 就显示为"待完善"
	 */
	private static void setTextOrPending(TextView textView, String value) {
		value = AppUtils.normalizeDouble(value);
		if (TextUtils.isEmpty(value)) {
			textView.setText("");
			textView.setHint("待完善");
		} else {
			textView.setText(value);
		}
	}

	/**
	 * 设置万元价格, 如果显示为空, 则显示为"待完善"
	 */
	private static void setTextWithWan(TextView textView, String value) {
		value = AppUtils.normalizeDouble(value);
		if (TextUtils.isEmpty(value)) {
			textView.setText("");
			textView.setHint("待完善");
		} else {
			textView.setText(value + "万");
		}
	}

	/**
	 * 设置金额价格, 如果显示为空, 则显示为"待完善"
	 */
	private static void setTextWithYuan(TextView textView, String value) {
		value = AppUtils.normalizeDouble(value);
		if (TextUtils.isEmpty(value)) {
			textView.setText("");
			textView.setHint("待完善");
		} else {
			textView.setText(value + "元");
		}
	}

	/**
	 * 值为null, "", "0", "0.0"或"null"时返回false.
	 */
	private static boolean isValidValue(String value) {
		if (value == null || value.length() == 0 || value.equals("0")
				|| value.equals("0.0") || value.equals("null")) {
			return false;
		}
		return true;
	}

	/**
	 * Results other than RESULT_OK are ignored. A title result updates both the view and the
	 * template. A template result replaces modelDetail completely and redraws every row.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 只处理成功返回的结果
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_MODIFY_TITLE: {
				titleText.setText(data.getStringExtra("title"));
				modelDetail.quoteTitle = data.getStringExtra("title");
				break;
			}
			case REQUEST_MODIFY_MODEL: {
				modelDetail = (QuoteModelDetail) data
						.getSerializableExtra("modelDetail");
				fillViews();
				break;
			}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.model_modify_top: {
			intent = new Intent(this, SetModelTitleActivity.class);
			// Sends the text that is currently shown. When no title is set, this is the
			// placeholder prompt written by fillViews.
			intent.putExtra("modelTitle", titleText.getText().toString());
			intent.putExtra("isModify", true);
			intent.putExtra("quoteId", modelDetail.quoteId);
			startActivityForResult(intent, REQUEST_MODIFY_TITLE);
			break;
		}

		case R.id.bottom: {
			// 修改"报价模板"
			intent = new Intent(this, AddQuoteModelActivity.class);
			intent.putExtra("isModify", true);

			// Sends the template including the defaults that fillViews filled in. Only
			// carStylePosition is forwarded; carTypePosition stays here for saveAndFinish.
			intent.putExtra("modelDetail", modelDetail);
			intent.putExtra("mCarStyles", carStyles);
			intent.putExtra("carStylePosition", carStylePosition);

			startActivityForResult(intent, REQUEST_MODIFY_MODEL);
			break;
		}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, saveAndFinish sets the result and calls finish first; the event is then still
		// passed to the superclass.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			saveAndFinish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Takes the bare-car price from the view, not from modelDetail, and strips the unit. For
	 * example "25.8万" becomes "25.8". When the row shows only the hint, the text is "" and "" is
	 * returned.
	 */
	final void saveAndFinish() {
		// 回传报价及车型位置
		String quotePrice = onlyCarPriceText.getText().toString();
		if (quotePrice.contains("万")) {
			quotePrice = quotePrice.replaceAll("万", "");
		}
		Intent intent = new Intent();
		intent.putExtra("quotePrice", quotePrice);
		intent.putExtra("carTypePosition", carTypePosition);
		intent.putExtra("carStylePosition", carStylePosition);
		setResult(RESULT_OK, intent);
		finish();
	}
}
