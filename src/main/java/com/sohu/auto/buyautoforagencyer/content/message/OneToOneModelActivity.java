/*
 * Edits a price quote form for one car model. onCreate reads a QuoteModelDetail and order extras
 * from the intent, wires the views, and when a detail is passed fills every input from it, mapping
 * stored codes back to radio, insurer and toggle states. Picker rows hide the keyboard and start
 * delayed timer tasks, and the gift row opens a multi-choice dialog backed by giftChecked.
 * collectModelDetail runs validateInputs, checks the chosen deadline, copies the form into the
 * same modelDetail, rejects negative numbers and derives totalPrice last, returning null when any
 * step fails. The codes it writes, such as distillCarType and isNeedAccept, are the ones onCreate
 * reads back, so both sides must change together.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.set.adapter.ModelSetting;
import com.sohu.auto.buyautoforagencyer.content.set.adapter.QuoteModelAdapter;
import com.sohu.auto.buyautoforagencyer.content.view.CustomToggle;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.error.ApiException;
import com.sohu.auto.buyautoforagencyer.model.CarLeadItem;
import com.sohu.auto.buyautoforagencyer.model.CutPriceObject;
import com.sohu.auto.buyautoforagencyer.model.QuoteModelDetail;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.GregorianCalendar;

/**
 * Form state lives partly in the views and partly in the insureEnabled, xcSelected, deadline and
 * giftChecked fields; modelDetail is both the intent input and the object collectModelDetail fills
 * and returns.
 */
public class OneToOneModelActivity extends BaseActivity implements View.OnClickListener {
	
	private RelativeLayout rootLayout;
	private TitleBarView titleBar;
	/**
	 * Null for a new quote until collectModelDetail creates one. The same object is reused across
	 * calls, so insurer fields keep old values when no insurer name matches.
	 */
	private QuoteModelDetail modelDetail;
	String orderId;
	CarLeadItem carLeadItem;
	CutPriceObject cutPriceObject;
	ModelSetting modelSetting;
	QuoteModelAdapter optionSetting;
	
	/**
	 * Dimming view shown behind a list popup while it is open.
	 */
	ImageView background;
	
	/**
	 * Always the most recent window built by showPopup; showListPopup reads it right after showing
	 * to set the dimming view.
	 */
	PopupWindow popupWindow;
	
	RadioButton xcRadio, zhRadio;
	
	private EditText feedbackPriceInput, invoicePriceInput, buyDutyInput;//报价、发票价、购置税
	private RelativeLayout endTimeLayout;
	TextView feedbackTimeText;
	
	EditText carDutyInput;//车船税
	private EditText boardDutyInput;//第三者责任险
	EditText trafficInsureInput;//交通事故
	private RelativeLayout carDutyLayout, trafficInsureLayout, insureCompanyLayout;//车船税、交通事故、选择保险公司
	TextView insureCompanyText;
	EditText allInsurePriceInput;//投保金额
	CustomToggle insureToggle;//是否投保

	/**
	 * Parsed from modelDetail.abateTime in onCreate; month is 1-based here.
	 */
	int year, month, day;
	/**
	 * Epoch millis after which the chosen date counts as expired. It starts at 0, which the
	 * current time always exceeds, so collectModelDetail rejects saving until it is set.
	 */
	long deadlineMillis;
	/**
	 * insureEnabled mirrors the insurance toggle and xcSelected the xcRadio choice;
	 * collectModelDetail reads them to set isNeedAccept and distillCarType.
	 */
	boolean insureEnabled, xcSelected;

	private EditText oilCardInput, maintainHourInput, maintainTimeInput;//成交加油卡、保养服务、保养次数
	private RelativeLayout giftLayout;
	TextView giftText;//赠送礼品
	/**
	 * Indexed by position in app.agencyNames; it grows to that list's length when the gift dialog
	 * opens.
	 */
	boolean[] giftChecked = new boolean[20];
	/**
	 * Lets modelDetail.other be split into giftChecked only on the first gift dialog, so ticks
	 * made later in the dialog are not overwritten.
	 */
	private boolean firstGiftLoad = true;
	Handler handler = new OneToOneDialogHandler(this);
	/**
	 * One filter instance shared by all ten numeric inputs set up in onCreate.
	 */
	InputFilter numberFilter = new NoWhitespaceInputFilter(this);

	private EditText declareAppendInput;//报价附加说明

	/**
	 * Empty text becomes null, so unfilled inputs reach modelDetail as null rather than "" and are
	 * skipped by the TextUtils.isEmpty checks.
	 */
	private static String textOrNull(EditText input) {
		String s = input.getText().toString();
		return TextUtils.isEmpty(s) ? null : s;
	}
	
	private static String textOrNull(TextView text) {
		String s = text.getText().toString();
		return TextUtils.isEmpty(s) ? null : s;
	}
	
	/**
	 * Starts from the old totalPrice and replaces it only when all parsing succeeds. The invoice
	 * price is added as is, while insurance and the four duty fields are divided by 10000 first;
	 * e.g. invoice "20.5", duties summing to 10000 and insurance 3000 give 13000 / 10000 + 20.5 =
	 * 21.8, formatted "21.80". Insurance may be empty and counts as 0, but a null or non-numeric
	 * invoice or duty field throws and the catch keeps the old value.
	 */
	private String getTotalPrice2(QuoteModelDetail mDetail) {
		String retValue = mDetail.totalPrice;
		try {
			float insure = 0, invoice = 0, duties = 0;
			if (!TextUtils.isEmpty(textOrNull(allInsurePriceInput))) {
				insure = Float.parseFloat(textOrNull(allInsurePriceInput));
			}
			DecimalFormat format = new DecimalFormat("0.00");
			invoice = Float.parseFloat(mDetail.priceInvoice);// 发票价
			duties = Float.parseFloat(mDetail.acquisitionTax) + Float.parseFloat(mDetail.tax)
					+ Float.parseFloat(mDetail.cartellinoExp) + Float.parseFloat(mDetail.compulsoryInsurance);//购置税 +
																									// 车船税
																									// +
																									// 第三者责任险
																									// +
																									// 交通事故
			retValue = format.format((insure + duties) / 10000 + invoice);
		} catch (Exception e) {
			Log.e("jin", "error here: OneToOneModelActivity->getTotalPrice()");
			e.printStackTrace();
		}
		return retValue;
	}
	
	
	
	/** 在底部弹出窗口 */
	private void showPopup(View parent) {
		// Each call builds a new focusable window and stores it in popupWindow, with a
		// PopupDismissListener attached to every one.
		popupWindow = new PopupWindow(parent, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setAnimationStyle(com.sohu.auto.buyautoforagencyer.R.style.date_popup_anim);
		popupWindow.update();
		// Anchored at the bottom-left of rootLayout with zero offset, animated by the
		// date_popup_anim style.
		popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
	}

	private static void setTextIfNotEmpty(TextView textView, String data) {
		if (!TextUtils.isEmpty(data)) textView.setText(data);
	}

	/**
	 * Package-private static wrapper around the private showPopup.
	 */
	static void openPopup(OneToOneModelActivity activity, View view) {
		activity.showPopup(view);
	}

	/** 以列表弹窗展示 adapter，选中项写入 textView */
	static void showListPopup(OneToOneModelActivity activity, BaseAdapter adapter, TextView textView) {
		View popupView = View.inflate(activity.context, com.sohu.auto.buyautoforagencyer.R.layout.popup_list, null);
		ListView listView = (ListView) popupView.findViewById(com.sohu.auto.buyautoforagencyer.R.id.popup_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PopupItemClickListener(activity, textView, adapter));
		activity.showPopup(popupView);
		// The dimming view is shown only if the new popup is actually showing, and hidden
		// otherwise.
		if (activity.popupWindow != null) {
			if (activity.popupWindow.isShowing()) {
				activity.background.setVisibility(View.VISIBLE);
			} else {
				activity.background.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * False for null, empty, "0", "0.0" and the literal text "null"; any other string passes
	 * without being parsed. onCreate uses it to pick which stored insurer amount to show.
	 */
	private static boolean isPositiveValue(String input) {
		return !(input == null || input.length() == 0 || input.equals("0") || input.equals("0.0") || input.equals("null"));
	}
	
	/**
	 * Checks run in order and stop at the first failure, which shows one toast and returns false.
	 * The bare price must parse to above 0 and at most 999.99; insurer and insured amount must be
	 * both set or both empty; the insurance toggle needs both; and a set amount must be above 0.
	 * Text that is not a number reaches the NumberFormatException branch.
	 */
	private boolean validateInputs() {
		try {
			String invoicePrice = feedbackPriceInput.getText().toString();
			if (TextUtils.isEmpty(invoicePrice)) {
				DialogUtils.showToast(this, "请填写裸车价");
			} else if (Float.parseFloat(invoicePrice) <= 0) {// 报价不能为负数
				DialogUtils.showToast(this, "您输入的裸车价格过低");
			} else if (Float.parseFloat(invoicePrice) > 999.99) {// 报价过高
				DialogUtils.showToast(this, "您输入的裸车价格过高");
			} else if (!TextUtils.isEmpty(insureCompanyText.getText())
					&& TextUtils.isEmpty(allInsurePriceInput.getText().toString())) {
				DialogUtils.showToast(this, "请输入保险金额");
			} else if (!TextUtils.isEmpty(allInsurePriceInput.getText().toString())
					&& TextUtils.isEmpty(insureCompanyText.getText())) {
				DialogUtils.showToast(this, "请选择保险公司");
			} else if (insureEnabled
					&& (TextUtils.isEmpty(allInsurePriceInput.getText().toString()) || TextUtils.isEmpty(insureCompanyText
							.getText()))) {// 规定勾选投保选项需要有投保公司和投保金额
				DialogUtils.showToast(this, "请选择保险公司和保险金额");
			} else if (!TextUtils.isEmpty(insureCompanyText.getText())
					&& !TextUtils.isEmpty(allInsurePriceInput.getText().toString())
					&& Float.parseFloat(allInsurePriceInput.getText().toString()) <= 0) {
				DialogUtils.showToast(this, "保险金额必须大于0");
			}  else {
				return true;
			}
		} catch (NumberFormatException e) {
			DialogUtils.showToast(this, "您的输入不合法，请重新输入");
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 填充为报价价格
	 */
	final void autoFillInvoicePrice(){
		// Copies the quoted price into the invoice field only when that field is empty or at most
		// 0; e.g. invoice "" and quote "18.8" leave invoice "18.8". A non-numeric invoice throws
		// and is only logged.
		try {
			String invoicePrice = textOrNull(invoicePriceInput);
			if (TextUtils.isEmpty(invoicePrice)
					|| Float.parseFloat(invoicePrice) <= 0) {
				setTextIfNotEmpty(invoicePriceInput, textOrNull(feedbackPriceInput));
			}	
		} catch (Exception e) {
			Log.e("ff", "error here: AddQuoteModelActivity--autoInvoicePrice()");
		}

	}
	
	
	/**
	 * 自动填充购置税费（会计算出来，给出一个初始数值，不代表最终结果）
	 */
	final void autoFillAcquisitionTax() {
		try {
			String invoicePrice = textOrNull(invoicePriceInput);
			if (!TextUtils.isEmpty(invoicePrice) && Float.parseFloat(invoicePrice) > 0) {
				DecimalFormat format = new DecimalFormat("0.0");
				// Computed as invoice × 8.547 × 100 and formatted to one decimal; e.g. invoice 20
				// gives 17094.0. It overwrites whatever buyDutyInput held.
				float acquisitionTax = Float.parseFloat(textOrNull(invoicePriceInput)) * 8.547f * 100;
				setTextIfNotEmpty(buyDutyInput, format.format(acquisitionTax));
			}
		} catch (Exception e) {
			Log.e("jin", "error here: AddQuoteModelActivity--autoAcquisitionTax()");
		}
	}
	
	/**
	 * Nulls all four insurer amount fields so that, after collectModelDetail sets one, only that
	 * insurer carries the insured amount.
	 */
	final void clearInsureCompany() {
		modelDetail.lifeInsuranceExp = null;
		modelDetail.pingAnExp = null;
		modelDetail.pacificInsuranceExp = null;
		modelDetail.otherExp = null;
	}
	
	/**
	 * Returns null after a toast whenever validation, the date check or the negative-number checks
	 * fail; otherwise returns modelDetail, creating it first if none was passed in.
	 */
	protected final QuoteModelDetail collectModelDetail() {
		if (validateInputs()) {
			boolean date = false;
			if (TextUtils.isEmpty(feedbackTimeText.getText())) {
				DialogUtils.showToast(this, "请选择时间");
			} else if (System.currentTimeMillis() > deadlineMillis) {
				// Uses the device clock, so the same date can pass one day and fail the next.
				DialogUtils.showToast(context, "您选择的时间已过期，请重新选择");
			} else {
				date = true;
			}
			if (!date) {
				return null;
			}

			// 将当前控件值封装给机型
			if (modelDetail == null)
				modelDetail = new QuoteModelDetail();
			// "1" for the xcRadio choice and "0" otherwise; onCreate maps these codes back to the
			// radios.
			if (xcSelected) {
				modelDetail.distillCarType = "1";// 现车
			} else {
				modelDetail.distillCarType = "0";// 在途
			}
			modelDetail.quotePrice = textOrNull(feedbackPriceInput);// 报价
			modelDetail.priceInvoice = textOrNull(invoicePriceInput);// 发票价
			modelDetail.acquisitionTax = textOrNull(buyDutyInput);// 购置税
			modelDetail.abateTime = textOrNull(feedbackTimeText);// 日期
			modelDetail.tax = textOrNull(carDutyInput);// 车船税
			modelDetail.cartellinoExp = textOrNull(boardDutyInput);// 第三者责任险
			modelDetail.compulsoryInsurance = textOrNull(trafficInsureInput);// 交通事故
			
			// Matched by substring in the order 人保, 平安, 太平洋, 其他, and only the first match is
			// written. The labels onCreate sets, such as "平安保险", contain these substrings. With no
			// match, as for an empty insurer, the four insurer fields keep their previous values.
			String selectedInsurer = insureCompanyText.getText().toString();
			if (selectedInsurer.contains("人保")) {
				clearInsureCompany();
				modelDetail.lifeInsuranceExp = textOrNull(allInsurePriceInput);
			} else if (selectedInsurer.contains("平安")) {
				clearInsureCompany();
				modelDetail.pingAnExp = textOrNull(allInsurePriceInput);
			} else if (selectedInsurer.contains("太平洋")) {
				clearInsureCompany();
				modelDetail.pacificInsuranceExp = textOrNull(allInsurePriceInput);
			} else if (selectedInsurer.contains("其他")) {
				clearInsureCompany();
				modelDetail.otherExp = textOrNull(allInsurePriceInput);
			}
			// "0" when the toggle is on, "1" when it is off, and empty when no insured amount was
			// entered; onCreate reads "0" back as toggle on.
			if (!TextUtils.isEmpty(allInsurePriceInput.getText().toString())) {
				if (insureEnabled)
					modelDetail.isNeedAccept = "0";
				else
					modelDetail.isNeedAccept = "1";
			} else {
				modelDetail.isNeedAccept = "";
			}

			modelDetail.other = textOrNull(giftText);// 赠送礼品
			modelDetail.benzineCard = textOrNull(oilCardInput);// 成交加油卡
			modelDetail.maintainHour = textOrNull(maintainHourInput);// 保养服务
			modelDetail.maintainTime = textOrNull(maintainTimeInput);// 保养次数
			modelDetail.otherPresentInfo = textOrNull(declareAppendInput);// 报价附加说明

			// Each filled numeric field must parse to 0 or more. A negative value throws
			// ApiException and a non-numeric one NumberFormatException; both land in the catch,
			// which shows one toast and returns null even though modelDetail already holds the
			// form values.
			try {
				if (!TextUtils.isEmpty(modelDetail.quotePrice) && Float.parseFloat(modelDetail.quotePrice) < 0) {
					throw new ApiException();
				}
				if (!TextUtils.isEmpty(modelDetail.priceInvoice) && Float.parseFloat(modelDetail.priceInvoice) < 0) {
					throw new ApiException();
				}
				if (!TextUtils.isEmpty(modelDetail.acquisitionTax) && Float.parseFloat(modelDetail.acquisitionTax) < 0) {
					throw new ApiException();
				}
				if (!TextUtils.isEmpty(modelDetail.tax) && Float.parseFloat(modelDetail.tax) < 0) {
					throw new ApiException();
				}
				if (!TextUtils.isEmpty(modelDetail.cartellinoExp) && Float.parseFloat(modelDetail.cartellinoExp) < 0) {
					throw new ApiException();
				}
				if (!TextUtils.isEmpty(modelDetail.compulsoryInsurance) && Float.parseFloat(modelDetail.compulsoryInsurance) < 0) {
					throw new ApiException();
				}
				if (!TextUtils.isEmpty(modelDetail.lifeInsuranceExp)
						&& Float.parseFloat(modelDetail.lifeInsuranceExp) < 0) {
					throw new ApiException();
				}
				if (!TextUtils.isEmpty(modelDetail.pingAnExp) && Float.parseFloat(modelDetail.pingAnExp) < 0) {
					throw new ApiException();
				}
				if (!TextUtils.isEmpty(modelDetail.pacificInsuranceExp) && Float.parseFloat(modelDetail.pacificInsuranceExp) < 0) {
					throw new ApiException();
				}
				if (!TextUtils.isEmpty(modelDetail.otherExp)
						&& Float.parseFloat(modelDetail.otherExp) < 0) {
					throw new ApiException();
				}
				if (!TextUtils.isEmpty(modelDetail.benzineCard) && Float.parseFloat(modelDetail.benzineCard) < 0) {
					throw new ApiException();
				}
				if (!TextUtils.isEmpty(modelDetail.maintainHour) && Float.parseFloat(modelDetail.maintainHour) < 0) {
					throw new ApiException();
				}
				if (!TextUtils.isEmpty(modelDetail.maintainTime) && Float.parseFloat(modelDetail.maintainTime) < 0) {
					throw new ApiException();
				}
			} catch (Exception e) {
				DialogUtils.showToast(context, "您的输入不合法，请重新输入");
				e.printStackTrace();
				return null;
			}
			// Computed last because getTotalPrice2 reads the invoice and duty fields just written
			// to modelDetail.
			modelDetail.totalPrice = getTotalPrice2(modelDetail);// 总价 = 发票价 +
																	// （购置税 + 车船税 + 第三者责任险 +
																	// 交通事故）/ 10000
																	// + 投保金额 /10000
			return modelDetail;
		}
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 returning RESULT_OK passes RESULT_OK on to this activity's caller and
		// closes it; other codes and results are ignored.
		switch (requestCode) {
			case 1:
				switch (resultCode) {
					case RESULT_OK:
						setResult(RESULT_OK);
						finish();
						break;
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		InputMethodManager input;
		switch (v.getId()) {
			case com.sohu.auto.buyautoforagencyer.R.id.select_endtime://选择结束时间
				// Each picker row hides the soft keyboard, then schedules its task 500 ms later on
				// a new java.util.Timer, whose tasks run on the timer's background thread, not the
				// UI thread.
				input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				input.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
				new java.util.Timer().schedule(new DelayedStatusTask(this), 500);
				break;
			case com.sohu.auto.buyautoforagencyer.R.id.car_duty_rl://车船税
				input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				input.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
				new java.util.Timer().schedule(new DelayedRefreshTask(this), 500);
				break;
			case com.sohu.auto.buyautoforagencyer.R.id.traffic_insure_rl://交通事故
				input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				input.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
				new java.util.Timer().schedule(new DelayedLoadTask(this), 500);
				break;
			case com.sohu.auto.buyautoforagencyer.R.id.select_insure_company_ll:
				input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				input.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
				new java.util.Timer().schedule(new DelayedRetryTask(this), 500);// 选择保险公司
				break;
			case com.sohu.auto.buyautoforagencyer.R.id.gift_ll://赠品
				// Without a name list there is nothing to choose, so the dialog is not shown.
				if (app.agencyNames == null || app.agencyNames.length <= 0) {
					DialogUtils.showToast(context, "网络错误，无法获取礼品！");
					return;
				}
				// Arrays.copyOf pads with false, so earlier ticks keep their positions; the array
				// is never shrunk and can stay longer than the name list.
				if (giftChecked.length < app.agencyNames.length) {
					giftChecked = Arrays.copyOf(giftChecked, app.agencyNames.length);
				}
				// On the first open only, each comma-separated gift in modelDetail.other ticks the
				// first name equal to it; e.g. other "A,B" with names [B, C, A] ticks positions 2
				// and 0. Gifts with no equal name are ignored. If other is empty, firstGiftLoad
				// stays true.
				if (modelDetail != null && !TextUtils.isEmpty(modelDetail.other)) {
					if (firstGiftLoad) {
						String[] splitedGifts = modelDetail.other.split(",");//按逗号分割
						for (int i = 0; i < splitedGifts.length; i++) {
							for (int j = 0; j < app.agencyNames.length; j++) {
								if (splitedGifts[i].equals(app.agencyNames[j])) {
									giftChecked[j] = true;
									break;
								}
							}
						}
						firstGiftLoad = false;
					}
				}
				// Ticks update giftChecked through MultiChoiceListener; the positive button is
				// handled by MultiChoiceConfirmListener.
				new AlertDialog.Builder(this).setTitle("请选择赠品").setCancelable(true) //设置对话框是否应该可以被退出通过点击对话框之外的屏幕或者按后退按钮
						.setMultiChoiceItems(app.agencyNames, giftChecked, new MultiChoiceListener(this))
						.setPositiveButton("确定", new MultiChoiceConfirmListener(this)).show();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.sohu.auto.buyautoforagencyer.R.layout.activity_model_one2one);

		// A null modelDetail means a new quote and skips the fill-in block at the end of onCreate.
		modelDetail = (QuoteModelDetail) getSerializableIntentExtra("modelDetail");
		orderId = getIntent().getStringExtra("orderId");
		carLeadItem = (CarLeadItem) getSerializableIntentExtra("CutPriceMessage");
		cutPriceObject = (CutPriceObject) getSerializableIntentExtra("CutPriceObject");

		rootLayout = (RelativeLayout) findViewById(com.sohu.auto.buyautoforagencyer.R.id.order_improve_rl);
		background = (ImageView) findViewById(com.sohu.auto.buyautoforagencyer.R.id.order_improve_background);
		titleBar = (TitleBarView) findViewById(com.sohu.auto.buyautoforagencyer.R.id.order_improve_tbv);
		titleBar.setLeftButton("关闭", new ActivityCloseListener(this));
		titleBar.setCenterView("1对1报价方案", null, null);
		titleBar.setRightButton("下一步", -1, new SendMessageClickListener(this));
		//获取控件
		xcRadio = (RadioButton) findViewById(com.sohu.auto.buyautoforagencyer.R.id.global_bt_xc);
		zhRadio = (RadioButton) findViewById(com.sohu.auto.buyautoforagencyer.R.id.global_bt_zh);
		
		// Only xcRadio gets a check listener, so a change between the two radios is seen through
		// xcRadio's checked state.
		xcRadio.setOnCheckedChangeListener(new OneToOneCheckListener(this));
		
		feedbackPriceInput = (EditText) findViewById(com.sohu.auto.buyautoforagencyer.R.id.feedback_price);
		
		invoicePriceInput = (EditText) findViewById(com.sohu.auto.buyautoforagencyer.R.id.invoice_price);
		invoicePriceInput.setOnFocusChangeListener(new OnFocusShowPanelListener(this));
		buyDutyInput = (EditText) findViewById(com.sohu.auto.buyautoforagencyer.R.id.buy_duty);//购置税
		buyDutyInput.setOnFocusChangeListener(new OnFocusHidePanelListener(this));
		
		endTimeLayout = (RelativeLayout) findViewById(com.sohu.auto.buyautoforagencyer.R.id.select_endtime);
		endTimeLayout.setOnClickListener(this);
		feedbackTimeText = (TextView) findViewById(com.sohu.auto.buyautoforagencyer.R.id.feedback_time);
		carDutyInput = (EditText) findViewById(com.sohu.auto.buyautoforagencyer.R.id.car_duty);//车船税
		boardDutyInput = (EditText) findViewById(com.sohu.auto.buyautoforagencyer.R.id.board_duty);//第三者责任险
		trafficInsureInput = (EditText) findViewById(com.sohu.auto.buyautoforagencyer.R.id.traffic_insure);//交通事故
		
		insureCompanyLayout = (RelativeLayout) findViewById(com.sohu.auto.buyautoforagencyer.R.id.select_insure_company_ll);//选择保险公司
		insureCompanyLayout.setOnClickListener(this);
		carDutyLayout = (RelativeLayout) findViewById(com.sohu.auto.buyautoforagencyer.R.id.car_duty_rl);	
		carDutyLayout.setOnClickListener(this);
		trafficInsureLayout = (RelativeLayout) findViewById(com.sohu.auto.buyautoforagencyer.R.id.traffic_insure_rl);
		trafficInsureLayout.setOnClickListener(this);
		insureCompanyText = (TextView) findViewById(com.sohu.auto.buyautoforagencyer.R.id.select_insure_company);//选择保险公司
		allInsurePriceInput = (EditText) findViewById(com.sohu.auto.buyautoforagencyer.R.id.all_insure_price);//投保金额
		insureToggle = (CustomToggle) findViewById(com.sohu.auto.buyautoforagencyer.R.id.order_improve_toggle);//是否投保
		insureToggle.loadBitmaps();
		// insureEnabled still holds its default false here; the fill-in block below sets the real
		// state when editing.
		insureToggle.setChecked(insureEnabled);
		insureToggle.setListener(new OnFlagToggleListener(this));
		
		oilCardInput = (EditText) findViewById(com.sohu.auto.buyautoforagencyer.R.id.oil_card);//成交加油卡
		maintainHourInput = (EditText) findViewById(com.sohu.auto.buyautoforagencyer.R.id.maintain_hour);//保养服务
		maintainTimeInput = (EditText) findViewById(com.sohu.auto.buyautoforagencyer.R.id.maintain_time);//保养次数
		giftLayout = (RelativeLayout) findViewById(com.sohu.auto.buyautoforagencyer.R.id.gift_ll);//赠送礼品
		giftLayout.setOnClickListener(this);
		giftText = (TextView) findViewById(com.sohu.auto.buyautoforagencyer.R.id.gift);//赠送礼品
		declareAppendInput = (EditText) findViewById(com.sohu.auto.buyautoforagencyer.R.id.declare_append);
		
		//软键盘显示刷新处理
		EditText et = feedbackPriceInput;
		// Requests the keyboard for feedbackPriceInput 668 ms after creation, from a Timer thread.
		new java.util.Timer().schedule(new ShowKeyboardTask(this, et),668);
		
		// Each numeric input gets the shared numberFilter first, then a length cap: 8 characters
		// for prices, taxes, insurance and fuel card, and 6 for the two maintenance fields.
		feedbackPriceInput.setFilters(new InputFilter[] { numberFilter, new InputFilter.LengthFilter(8) });// 限制最大长度为8
		invoicePriceInput.setFilters(new InputFilter[] { numberFilter, new InputFilter.LengthFilter(8) });// 限制最大长度为8
		buyDutyInput.setFilters(new InputFilter[] { numberFilter, new InputFilter.LengthFilter(8) });// 限制最大长度为8
		carDutyInput.setFilters(new InputFilter[] { numberFilter, new InputFilter.LengthFilter(8) });// 限制最大长度为8
		boardDutyInput.setFilters(new InputFilter[] { numberFilter, new InputFilter.LengthFilter(8) });// 限制最大长度为8
		trafficInsureInput.setFilters(new InputFilter[] { numberFilter, new InputFilter.LengthFilter(8) });// 限制最大长度为8
		allInsurePriceInput.setFilters(new InputFilter[] { numberFilter, new InputFilter.LengthFilter(8) });// 限制最大长度为8
		oilCardInput.setFilters(new InputFilter[] { numberFilter, new InputFilter.LengthFilter(8) });// 限制最大长度为8
		
		maintainHourInput.setFilters(new InputFilter[] { numberFilter, new InputFilter.LengthFilter(6) });// 限制最大长度为6
		maintainTimeInput.setFilters(new InputFilter[] { numberFilter, new InputFilter.LengthFilter(6) });// 限制最大长度为6
		
		
		if (modelDetail != null) {// modelDetail 为编辑的时候传过来的值，根据这个modedetil初始化控件
			// Empty or "0" selects zhRadio with white text, and "1" selects xcRadio; any other
			// code leaves both radios and xcSelected as they were.
			if (TextUtils.isEmpty(modelDetail.distillCarType)) {// 价格类型
				zhRadio.setChecked(true);// 在途
				zhRadio.setTextColor(context.getResources().getColor(com.sohu.auto.buyautoforagencyer.R.color.white));
				xcSelected = false;
			} else if (modelDetail.distillCarType.equals("0")) {// 在途
				zhRadio.setChecked(true);
				zhRadio.setTextColor(context.getResources().getColor(com.sohu.auto.buyautoforagencyer.R.color.white));
				xcSelected = false;
			} else if (modelDetail.distillCarType.equals("1")) {// 现车
				xcRadio.setChecked(true);
				xcSelected = true;
			}

			setTextIfNotEmpty(feedbackPriceInput, modelDetail.quotePrice);// 报价
			setTextIfNotEmpty(invoicePriceInput, modelDetail.priceInvoice);// 发票价
			autoFillInvoicePrice();// 如果发票价为空或者小于等于0, 自动填充为报价价格，如果发票价有值则不填充

			// A stored tax wins. Otherwise it is computed only when a stored invoice price
			// existed, not when autoFillInvoicePrice just copied the quote in.
			if (TextUtils.isEmpty(modelDetail.acquisitionTax)) {// 购置税
				if (!TextUtils.isEmpty(modelDetail.priceInvoice))
					autoFillAcquisitionTax();
			} else {
				setTextIfNotEmpty(buyDutyInput, modelDetail.acquisitionTax);// 购置税
			}
			
			if (TextUtils.isEmpty(modelDetail.abateTime)) {// 日期
				// Without a stored date, deadlineMillis stays 0 and the text is cleared, so
				// collectModelDetail rejects saving until a date is set.
				feedbackTimeText.setText("");
			} else {
				String deadlineTime[] = modelDetail.abateTime.split("-");
				year = Integer.parseInt(deadlineTime[0]);
				month = Integer.parseInt(deadlineTime[1]);
				day = Integer.parseInt(deadlineTime[2]);
				// GregorianCalendar months are zero-based, hence month - 1. The deadline is
				// midnight at the start of the day after the chosen date, so that whole day still
				// passes the expiry check. abateTime must have three numeric parts split by
				// "-", or parsing throws out of onCreate.
				deadlineMillis = new GregorianCalendar(year, month - 1, day + 1).getTimeInMillis();

				feedbackTimeText.setText(modelDetail.abateTime);
			}
			setTextIfNotEmpty(carDutyInput, modelDetail.tax);// 车船税
			setTextIfNotEmpty(boardDutyInput, modelDetail.cartellinoExp);// 第三者责任险
			setTextIfNotEmpty(trafficInsureInput, modelDetail.compulsoryInsurance);// 交通事故
			// The first insurer with a passing amount, in the order 人保, 平安, 太平洋, 其他, sets both the
			// label and the amount; later insurers are not shown even if set.
			if (isPositiveValue(modelDetail.lifeInsuranceExp)) {// 人保
				insureCompanyText.setText("人保财险");
				setTextIfNotEmpty(allInsurePriceInput, modelDetail.lifeInsuranceExp);
			} else if (isPositiveValue(modelDetail.pingAnExp)) {// 平安
				insureCompanyText.setText("平安保险");
				setTextIfNotEmpty(allInsurePriceInput, modelDetail.pingAnExp);
			} else if (isPositiveValue(modelDetail.pacificInsuranceExp)) {
				insureCompanyText.setText("太平洋保险");
				setTextIfNotEmpty(allInsurePriceInput, modelDetail.pacificInsuranceExp);
			} else if (isPositiveValue(modelDetail.otherExp)) {// 其他
				insureCompanyText.setText("其他保险");
				setTextIfNotEmpty(allInsurePriceInput, modelDetail.otherExp);
			}

			// The toggle turns on only when isNeedAccept is "0" and both an amount and an insurer
			// ended up shown; "1" or any missing piece leaves it off, and any other code leaves
			// the toggle and insureEnabled as they were.
			if (TextUtils.isEmpty(modelDetail.isNeedAccept) || TextUtils.isEmpty(allInsurePriceInput.getText().toString())
					|| TextUtils.isEmpty(insureCompanyText.getText())) {// 是否投保
				insureToggle.setChecked(false);
				insureEnabled = false;
			} else {
				if (modelDetail.isNeedAccept.equals("0")) {
					insureToggle.setChecked(true);
					insureEnabled = true;
				} else if (modelDetail.isNeedAccept.equals("1")) {
					insureToggle.setChecked(false);
					insureEnabled = false;
				}
			}

			setTextIfNotEmpty(giftText, modelDetail.other);// 赠送礼品
			setTextIfNotEmpty(oilCardInput, modelDetail.benzineCard);// 成交加油卡
			setTextIfNotEmpty(maintainHourInput, modelDetail.maintainHour);// 保养服务
			setTextIfNotEmpty(maintainTimeInput, modelDetail.maintainTime);// 保养次数

			setTextIfNotEmpty(declareAppendInput, modelDetail.otherPresentInfo);// 报价附加说明
		}
	}
}
