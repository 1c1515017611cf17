/*
 * Runs a form screen that fills in a quote model's prices, taxes, insurance, expiry date, gifts
 * and extras, either for a new template or to modify an existing quote. onCreate reads the intent
 * extras (isModify, modelDetail, both positions and mCarStyles), binds the views and, in modify
 * mode, fills the form from quoteModel. Popups, dialogs and Timer tasks change field values as the
 * user works. buildQuoteModel validates the form and copies it back into quoteModel, and
 * submitQuote either sends that model or hands it to a confirmation screen. onActivityResult
 * passes finished results back to the caller and closes the screen. Most methods share quoteModel,
 * carStyles, selectCount and deadlineMillis.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.CustomToggle;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.error.ApiException;
import com.sohu.auto.buyautoforagencyer.model.QuoteModelDetail;
import com.sohu.auto.buyautoforagencyer.model.SelectableItem;
import com.sohu.auto.buyautoforagencyer.quote.QuoteSubmitRequest;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Timer;

public class AddQuoteModelActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Request codes that onActivityResult switches on; each must stay distinct, or one case would
	 * take another's result.
	 */
	private final int quoteRequestCode = 140;
	private final int batchRequestCode = 301;
	private final int detailRequestCode = 302;

	/**
	 * Read and written by onCreate, buildQuoteModel and onActivityResult. onCreate reads
	 * guidePrice and description from it without a null check, so the modelDetail extra must be
	 * present.
	 */
	QuoteModelDetail quoteModel;

	private TitleBarView titleBar;

	private boolean modifying;

	TextView feedbackTime;

	TextView insureCompany;

	/**
	 * Entry j is the checked state of app.agencyNames[j]; the array is resized to match when the
	 * gift dialog opens.
	 */
	boolean[] giftChecked = new boolean[20];

	TextView gift;

	SharedPreferences prefs;

	ImageView maskImage;

	RadioButton xcRadio;
	RadioButton zhRadio;

	private EditText feedbackPrice;

	private EditText invoicePrice;

	private EditText buyDuty;

	EditText carDuty;

	private EditText boardDuty;

	EditText trafficInsure;

	EditText insurePrice;

	boolean insureEnabled;

	/**
	 * True when the xc radio is the chosen type. buildQuoteModel saves it as distillCarType "1",
	 * and "0" when false.
	 */
	boolean carDutyFlag;

	CustomToggle improveToggle;

	private EditText oilCard;

	private EditText maintainTime;

	private EditText maintainHour;

	private EditText declareAppend;

	private TextView modifyCount;

	private LinearLayout modifyLayout;

	private RelativeLayout carDutyLayout;

	private RelativeLayout trafficInsureLayout;

	private RelativeLayout insureCompanyLayout;

	private int carTypePosition;

	private TextView guidePriceView;

	private TextView descriptionView;

	String guidePrice;

	/**
	 * List of SelectableItem. Its checked flags mark the styles a modification applies to, and the
	 * batch screen replaces the whole list.
	 */
	ArrayList carStyles;

	int carStylePosition;// ①-1 车款在列表中的位置

	private boolean giftFirstLoad = true;

	/**
	 * ⑨选择需要修改的车款
	 */
	private int selectCount;

	private RelativeLayout endTimeLayout;

	com.sohu.auto.buyautoforagencyer.content.set.adapter.ModelSetting carDutyAdapter;
	com.sohu.auto.buyautoforagencyer.content.set.adapter.QuoteModelAdapter carStyleAdapter;

	private RelativeLayout giftLayout;
	int feedYear;
	int feedMonth;
	int feedDay;
	/**
	 * Epoch millis at local midnight starting the day after the chosen expiry date.
	 * buildQuoteModel rejects the form once the current time passes it.
	 */
	long deadlineMillis;
	private RelativeLayout rootLayout;
	PopupWindow popup;

	/**
	 * Turns empty text into null, so model fields are null rather than "" when a box is blank.
	 */
	private static String readText(EditText textView) {
		String s = textView.getText().toString();
		return TextUtils.isEmpty(s) ? null : s;
	}

	private static String readText(TextView textView) {
		String s = textView.getText().toString();
		return TextUtils.isEmpty(s) ? null : s;
	}

	Handler handler = new AddQuoteModelMessageHandler(this);

	InputFilter inputFilter = new NoSpaceInputFilter(this);

	final void showPopup(View view) {
		// Full-width popup with focusable set to true. The transparent background drawable is what
		// lets outside touches and the back key dismiss it on older platform versions. It is shown
		// at the bottom-left of rootLayout.
		popup = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		popup.setOnDismissListener(new AddQuotePopupDismissListener(this));
		popup.setTouchable(true);
		popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popup.setAnimationStyle(R.style.date_popup_anim);
		popup.update();
		popup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
	}

	/**
	 * 弹出列表选择框，选中项写入目标文本框
	 */
	final void showListPopup(BaseAdapter adapter, TextView textView) {
		View popupView = View.inflate(context, R.layout.popup_list, null);
		ListView listView = (ListView) popupView.findViewById(R.id.popup_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PopupItemClickListener(this,
				textView, adapter));
		showPopup(popupView);
		// Shows the dim mask only while the popup just opened is actually showing.
		if (popup != null) {
			if (popup.isShowing()) {
				maskImage.setVisibility(View.VISIBLE);
			} else {
				maskImage.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Leaves the view unchanged on null or empty text, so earlier content or hints are not wiped.
	 */
	private static void setTextIfNotEmpty(TextView textView, String text) {
		if (!TextUtils.isEmpty(text)) {
			textView.setText(text);
		}
	}

	/**
	 * Clears all four per-company insurance amounts so that, after a company is chosen, only that
	 * company's field holds a value.
	 */
	final void clearInsurance() {
		quoteModel.lifeInsuranceExp = null;
		quoteModel.pingAnExp = null;
		quoteModel.pacificInsuranceExp = null;
		quoteModel.otherExp = null;
	}

	/**
	 * Returns false after a toast on the first failure. An empty quote price shows its toast and
	 * falls through to the final false. The quote must lie in (0, 999.99]. Company and amount must
	 * be given together, both are required when insureEnabled is set, and the amount must be above
	 * 0. Any unparsable number lands in the catch.
	 */
	private boolean validateInputs() {
		try {
			String feedback = feedbackPrice.getText().toString();
			if (TextUtils.isEmpty(feedback)) {
				DialogUtils.showToast(this, "请填写裸车价");
			} else {
				float feedbackPrice = Float.parseFloat(feedback);

				if (feedbackPrice <= 0) {
					DialogUtils.showToast(this, "您输入的裸车价格过低");
					return false;
				}
				if (feedbackPrice > 999.99) {
					DialogUtils.showToast(this, "您输入的裸车价格过高");
					return false;
				}
				if (!TextUtils.isEmpty(insureCompany.getText())
						&& TextUtils.isEmpty(insurePrice.getText().toString())) {
					DialogUtils.showToast(this, "请输入保险金额");
					return false;
				}
				if (!TextUtils.isEmpty(insurePrice.getText().toString())
						&& TextUtils.isEmpty(insureCompany.getText())) {
					DialogUtils.showToast(this, "请选择保险公司");
					return false;
				}
				if (insureEnabled
						&& (TextUtils.isEmpty(insurePrice.getText().toString()) || TextUtils
								.isEmpty(insureCompany.getText()))) {
					DialogUtils.showToast(this, "请选择保险公司和保险金额");
					return false;
				}
				if (!TextUtils.isEmpty(insureCompany.getText())
						&& !TextUtils.isEmpty(insurePrice.getText().toString())
						&& Float.parseFloat(insurePrice.getText().toString()) <= 0) {
					DialogUtils.showToast(this, "保险金额必须大于0");
					return false;
				}

				return true;
			}
		} catch (NumberFormatException e) {
			DialogUtils.showToast(this, "您的输入不合法，请重新输入");
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 自动填写发票价，默认为报价
	 */
	final void autoFillInvoicePrice() {
		try {
			String str = readText(invoicePrice);
			if (TextUtils.isEmpty(str) || Float.parseFloat(str) <= 0) {
				setTextIfNotEmpty(invoicePrice, readText(feedbackPrice));
			}
		} catch (Exception e) {
			Log.e("ff", "error here: AddQuoteModelActivity--autoInvoicePrice()");
		}
	}

	/**
	 * 根据发票价自动计算购置税
	 */
	final void autoFillAcquisitionTax() {
		try {
			String str = readText(invoicePrice);
			// Runs only for a positive invoice price. For example, invoice "10" gives 10 × 8.547 ×
			// 100 = 8547, which the "0.0" format writes as "8547.0".
			if (!TextUtils.isEmpty(str) && Float.parseFloat(str) > 0) {
				DecimalFormat df = new DecimalFormat("0.0");
				float fPrice = Float.parseFloat(readText(invoicePrice))
						* 8.547F * 100;
				setTextIfNotEmpty(buyDuty, df.format(fPrice));
			}
		} catch (Exception e) {
			Log.e("jin",
					"error here: AddQuoteModelActivity--autoAcquisitionTax()");
		}

	}

	/**
	 * 提交報價信息
	 */
	protected final void submitQuote() {
		// Nothing is sent when validation or the time check fails; the reason is shown as a toast.
		// With more styles chosen, the title confirmation sends it and returns with detailRequestCode.
		QuoteModelDetail detail = buildQuoteModel();
		if (detail != null && selectCount > 1) {
			Intent intent = new Intent(this, BatchTitleConfirmActivity.class);
			intent.putExtra("modelDetail", detail);
			intent.putExtra("mCarStyles", carStyles);
			startActivityForResult(intent, detailRequestCode);
		} else if (detail != null) {
			// Single-style path: the model goes straight to QuoteSubmitRequest with the manager,
			// dealer and agency names from app, and AddQuoteSaveCallback handles the reply.
			RequestManager.getInstance().execute(
					new QuoteSubmitRequest(app.manId,
							app.dealerId, detail,
							app.agencyNames),
					new AddQuoteSaveCallback(this));
		}
	}

	/**
	 * 根据输入内容生成报价信息，校验不通过时返回null
	 */
	protected final QuoteModelDetail buildQuoteModel() {
		QuoteModelDetail result = null;
		// Order matters: the field checks run before the time check, so a bad price is reported
		// ahead of a missing or expired date.
		if (validateInputs()) {
			boolean timeValid;
			if (TextUtils.isEmpty(feedbackTime.getText())) {
				DialogUtils.showToast(this, "请选择时间");
				timeValid = false;
			} else if (System.currentTimeMillis() > deadlineMillis) {
				DialogUtils.showToast(context, "您选择的时间已过期，请重新选择");
				timeValid = false;
			} else {
				timeValid = true;
			}
			if (timeValid) {
				if (quoteModel == null) {
					quoteModel = new QuoteModelDetail();
				}
				if (carDutyFlag) {
					quoteModel.distillCarType = "1";
				} else {
					quoteModel.distillCarType = "0";
				}
				quoteModel.quotePrice = readText(feedbackPrice);
				quoteModel.priceInvoice = readText(invoicePrice);
				quoteModel.acquisitionTax = readText(buyDuty);
				quoteModel.abateTime = readText(feedbackTime);
				quoteModel.tax = readText(carDuty);
				quoteModel.cartellinoExp = readText(boardDuty);
				quoteModel.compulsoryInsurance = readText(trafficInsure);
				// 按所选保险公司保存保险金额
				String company = insureCompany.getText().toString();
				// Checked in this order with contains. Display names set in onCreate, such as
				// "人保财险", contain these keys, so a loaded company round-trips. A name that matches
				// no key leaves the earlier amounts in place.
				if (company.contains("人保")) {
					clearInsurance();
					quoteModel.lifeInsuranceExp = readText(insurePrice);
				} else if (company.contains("平安")) {
					clearInsurance();
					quoteModel.pingAnExp = readText(insurePrice);
				} else if (company.contains("太平洋")) {
					clearInsurance();
					quoteModel.pacificInsuranceExp = readText(insurePrice);
				} else if (company.contains("其他")) {
					clearInsurance();
					quoteModel.otherExp = readText(insurePrice);
				}
				// isNeedAccept is "0" when the toggle is on, "1" when it is off, and "" when no
				// amount is entered. onCreate reads the same mapping back.
				if (!TextUtils.isEmpty(insurePrice.getText().toString())) {
					if (insureEnabled) {
						quoteModel.isNeedAccept = "0";
					} else {
						quoteModel.isNeedAccept = "1";
					}
				} else {
					quoteModel.isNeedAccept = "";
				}
				quoteModel.other = readText(gift);
				quoteModel.benzineCard = readText(oilCard);
				quoteModel.maintainHour = readText(maintainHour);
				quoteModel.maintainTime = readText(maintainTime);
				quoteModel.otherPresentInfo = readText(declareAppend);
				// 金额不能为负数
				try {
					if (!TextUtils.isEmpty(quoteModel.quotePrice)
							&& Float.parseFloat(quoteModel.quotePrice) < 0) {
						throw new ApiException();
					}
					if (!TextUtils.isEmpty(quoteModel.priceInvoice)
							&& Float.parseFloat(quoteModel.priceInvoice) < 0) {
						throw new ApiException();
					}
					if (!TextUtils.isEmpty(quoteModel.acquisitionTax)
							&& Float.parseFloat(quoteModel.acquisitionTax) < 0) {
						throw new ApiException();
					}
					if (!TextUtils.isEmpty(quoteModel.tax)
							&& Float.parseFloat(quoteModel.tax) < 0) {
						throw new ApiException();
					}
					if (!TextUtils.isEmpty(quoteModel.cartellinoExp)
							&& Float.parseFloat(quoteModel.cartellinoExp) < 0) {
						throw new ApiException();
					}
					if (!TextUtils.isEmpty(quoteModel.compulsoryInsurance)
							&& Float.parseFloat(quoteModel.compulsoryInsurance) < 0) {
						throw new ApiException();
					}
					if (!TextUtils.isEmpty(quoteModel.lifeInsuranceExp)
							&& Float.parseFloat(quoteModel.lifeInsuranceExp) < 0) {
						throw new ApiException();
					}
					if (!TextUtils.isEmpty(quoteModel.pingAnExp)
							&& Float.parseFloat(quoteModel.pingAnExp) < 0) {
						throw new ApiException();
					}
					if (!TextUtils.isEmpty(quoteModel.pacificInsuranceExp)
							&& Float.parseFloat(quoteModel.pacificInsuranceExp) < 0) {
						throw new ApiException();
					}
					if (!TextUtils.isEmpty(quoteModel.otherExp)
							&& Float.parseFloat(quoteModel.otherExp) < 0) {
						throw new ApiException();
					}
					if (!TextUtils.isEmpty(quoteModel.benzineCard)
							&& Float.parseFloat(quoteModel.benzineCard) < 0) {
						throw new ApiException();
					}
					if (!TextUtils.isEmpty(quoteModel.maintainHour)
							&& Float.parseFloat(quoteModel.maintainHour) < 0) {
						throw new ApiException();
					}
					if (!TextUtils.isEmpty(quoteModel.maintainTime)
							&& Float.parseFloat(quoteModel.maintainTime) < 0) {
						throw new ApiException();
					}
				} catch (Exception e) {
					DialogUtils.showToast(context, "您的输入不合法，请重新输入");
					e.printStackTrace();
					return result;
				}
				if (modifying) {
					// 优惠金额为指导价与报价之差
					try {
						// For example, guide "20" and quote "18" give reducePrice "2.0" through
						// String.valueOf(float). A blank guide counts as 0, so a positive quote
						// gives "0".
						float price = Float.parseFloat(quoteModel.quotePrice);
						float guide;
						if (!TextUtils.isEmpty(quoteModel.guidePrice)) {
							guide = Float.parseFloat(quoteModel.guidePrice);
						} else {
							guide = 0;
						}
						if (guide > price) {
							quoteModel.reducePrice = String.valueOf(guide - price);
						} else {
							quoteModel.reducePrice = "0";
						}
					} catch (NumberFormatException e) {
						quoteModel.reducePrice = "0";
						e.printStackTrace();
					}
					// 当前车款在前，其余选中的车款依次拼接
					quoteModel.carStyleIds = ((SelectableItem) carStyles
							.get(carStylePosition)).itemName + ",";
					for (int i = 0; i < carStyles.size(); i++) {
						if (i != carStylePosition
								&& ((SelectableItem) carStyles.get(i)).checked) {
							quoteModel.carStyleIds = quoteModel.carStyleIds
									+ ((SelectableItem) carStyles.get(i)).itemName
									+ ",";
						}
					}
					if (quoteModel.carStyleIds.endsWith(",")) {
						quoteModel.carStyleIds = quoteModel.carStyleIds
								.substring(0,
										quoteModel.carStyleIds.length() - 1);
					}
				}
				result = quoteModel;
			}
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled or failed results are ignored, so the form stays as it was.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case batchRequestCode:
			// The batch screen returns the updated list and the count of chosen styles, and the
			// count is shown on the modify row. If the count extra is missing, it defaults to 1.
			carStyles = (ArrayList) data.getSerializableExtra("mCarStyles");
			selectCount = data.getIntExtra("selectCount", 1);
			modifyCount.setText("(" + selectCount + ")");
			break;
		case detailRequestCode:
			Intent intent = new Intent();
			// The confirmation screen sends back the final model, which is passed on to this
			// screen's caller before it closes.
			quoteModel = (QuoteModelDetail) data
					.getSerializableExtra("modelDetail");
			intent.putExtra("modelDetail", quoteModel);
			setResult(RESULT_OK, intent);
			finish();
			break;

		case quoteRequestCode:
			// Returns the new quote's id along with the entered price and both positions, so the
			// caller can update the matching row.
			String quoteId = data.getStringExtra("quoteId");
			Intent i = new Intent();
			i.putExtra("quotePrice", readText(feedbackPrice));
			i.putExtra("quoteId", quoteId);
			i.putExtra("carTypePosition", carTypePosition);
			i.putExtra("carStylePosition", carStylePosition);
			setResult(RESULT_OK, i);
			finish();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/**
		 * 到期时间
		 */
		case R.id.select_endtime:
			// Each picker row first hides the soft keyboard, then schedules its task 500 ms later
			// on a Timer thread.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
			new Timer().schedule(new AddQuoteHideTipTask(this), 500);
			break;
		/**
		 * ⑨选择需要修改的车款
		 */
		case R.id.modify_ll:
			Intent batchIntent = new Intent(AddQuoteModelActivity.this,
					BatchModifyActivity.class);
			// The current list and position are sent so the batch screen can show and edit the
			// checked styles.
			batchIntent.putExtra("mCarStyles", carStyles);
			batchIntent.putExtra("carStylePosition", carStylePosition);
			startActivityForResult(batchIntent, batchRequestCode);
			break;
		case R.id.car_duty_rl:
			InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm2.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
			new Timer().schedule(new AddQuotePopupTask(this), 500);
			break;
		case R.id.traffic_insure_rl:
			InputMethodManager imm3 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm3.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
			new Timer().schedule(new AddQuoteRefreshTask(this), 500);
			break;

		/**
		 * 选择保险公司
		 */
		case R.id.select_insure_company_ll:
			InputMethodManager imm4 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm4.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
			new Timer().schedule(new AddQuoteShowTipTask(this), 500);
			break;

		/**
		 * 赠品
		 */
		case R.id.gift_ll:
			if (app.agencyNames != null
					&& app.agencyNames.length > 0) {
				// Arrays.copyOf truncates, or pads with false, so each gift name has exactly one
				// slot.
				if (giftChecked.length != app.agencyNames.length) {
					giftChecked = Arrays.copyOf(giftChecked,
							app.agencyNames.length);
				}
				if (quoteModel != null
						&& !TextUtils.isEmpty(quoteModel.other)
						&& giftFirstLoad) {
					String[] gifts = quoteModel.other.split(",");

					// Restores the dialog's checks from the saved comma-separated gift names only
					// on the first open. After that, giftChecked holds the user's latest choices.
					// Saved names absent from app.agencyNames are ignored.
					for (int i = 0; i < gifts.length; i++) {
						for (int j = 0; j < app.agencyNames.length; j++) {
							if (gifts[i].equals(app.agencyNames[j])) {
								giftChecked[j] = true;
								break;
							}
						}
					}
					giftFirstLoad = false;
				}
				// The multi-choice list starts from giftChecked. The confirm button's listener
				// turns the choices into the gift text.
				new AlertDialog.Builder(this)
						.setTitle("请选择赠品")
						.setCancelable(true)
						.setMultiChoiceItems(app.agencyNames,
								giftChecked,
								new AddQuoteMultiChoiceListener(this))
						.setPositiveButton("确定",
								new SelectedItemsConfirmListener(this)).show();
			} else {
				// A null or empty gift name list shows this toast and opens no dialog.
				DialogUtils.showToast(context, "网络错误，无法获取礼品！");
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_model_add);
		prefs = app.getPreferences();

		// Modify mode is set only by the isModify extra. The title bar, the batch row and how the
		// form is filled all depend on it.
		modifying = getIntent().getBooleanExtra("isModify", false);
		quoteModel = (QuoteModelDetail) getSerializableIntentExtra("modelDetail");
		carTypePosition = getIntent().getIntExtra("carTypePosition", -1);
		carStylePosition = getIntent().getIntExtra("carStylePosition", -1);
		carStyles = (ArrayList) getSerializableIntentExtra("mCarStyles");
		/**
		 * 嵌套根布局
		 */
		rootLayout = (RelativeLayout) findViewById(R.id.order_improve_rl);

		maskImage = (ImageView) findViewById(R.id.order_improve_background);
		titleBar = (TitleBarView) findViewById(R.id.order_improve_tbv);

		// Modify mode shows the batch row with the count starting at "(1)", which matches the
		// single style checked further down.
		if (modifying) {
			titleBar.setLeftButton("返回", new FinishClickListener(this));
			titleBar.setCenterView("修改报价详情", null, null);
			titleBar.setRightButton("完成", R.drawable.btn3_bg_xml,
					new QuoteModelResetListener(this));
			modifyLayout = (LinearLayout) findViewById(R.id.modify_ll);
			modifyLayout.setOnClickListener(this);
			modifyLayout.setVisibility(View.VISIBLE);
			modifyCount = (TextView) findViewById(R.id.modify_count);
			modifyCount.setText("(1)");
		} else {
			titleBar.setLeftButton("返回", new CloseConfirmListener(this));
			titleBar.setCenterView("添加报价模板", null, null);
			titleBar.setRightButton("下一步", R.drawable.btn10_bg_xml,
					new ModelTitleEditListener(this));
		}

		guidePriceView = (TextView) findViewById(R.id.guide_price);
		descriptionView = (TextView) findViewById(R.id.description);
		if (TextUtils.isEmpty(quoteModel.guidePrice)) {
			guidePriceView.setText("--");
		} else {
			guidePriceView.setText(quoteModel.guidePrice);
		}
		if (TextUtils.isEmpty(quoteModel.description)) {
			descriptionView.setText("--");
		} else {
			descriptionView.setText(quoteModel.description);
		}
		xcRadio = (RadioButton) findViewById(R.id.global_bt_xc);
		zhRadio = (RadioButton) findViewById(R.id.global_bt_zh);
		xcRadio.setOnCheckedChangeListener(new ColorSwitchListener(this));
		// New templates start on the xc radio with white text. In modify mode the saved
		// distillCarType picks the radio instead.
		if (!modifying) {
			xcRadio.setChecked(true);
			xcRadio.setTextColor(context.getResources().getColor(R.color.white));
		}

		feedbackPrice = (EditText) findViewById(R.id.feedback_price);
		invoicePrice = (EditText) findViewById(R.id.invoice_price);
		invoicePrice.setOnFocusChangeListener(new FocusRefreshListener(this));
		buyDuty = (EditText) findViewById(R.id.buy_duty);
		buyDuty.setOnFocusChangeListener(new AddQuoteFocusListener(this));
		endTimeLayout = (RelativeLayout) findViewById(R.id.select_endtime);
		endTimeLayout.setOnClickListener(this);
		feedbackTime = (TextView) findViewById(R.id.feedback_time);
		carDuty = (EditText) findViewById(R.id.car_duty);
		boardDuty = (EditText) findViewById(R.id.board_duty);
		trafficInsure = (EditText) findViewById(R.id.traffic_insure);

		insureCompanyLayout = (RelativeLayout) findViewById(R.id.select_insure_company_ll);
		insureCompanyLayout.setOnClickListener(this);

		carDutyLayout = (RelativeLayout) findViewById(R.id.car_duty_rl);
		carDutyLayout.setOnClickListener(this);

		trafficInsureLayout = (RelativeLayout) findViewById(R.id.traffic_insure_rl);
		trafficInsureLayout.setOnClickListener(this);

		insureCompany = (TextView) findViewById(R.id.select_insure_company);
		insurePrice = (EditText) findViewById(R.id.all_insure_price);
		improveToggle = (CustomToggle) findViewById(R.id.order_improve_toggle);
		improveToggle.loadBitmaps();
		// insureEnabled is still false here. In modify mode it is reset below from isNeedAccept.
		improveToggle.setChecked(insureEnabled);
		improveToggle.setListener(new AddQuoteCheckStateListener(this));

		oilCard = (EditText) findViewById(R.id.oil_card);
		maintainHour = (EditText) findViewById(R.id.maintain_hour);
		maintainTime = (EditText) findViewById(R.id.maintain_time);
		giftLayout = (RelativeLayout) findViewById(R.id.gift_ll);
		giftLayout.setOnClickListener(this);
		gift = (TextView) findViewById(R.id.gift);
		declareAppend = (EditText) findViewById(R.id.declare_append);

		final EditText myShowKeyboardView = feedbackPrice;
		// Focus goes to the quote price box, and the task runs 668 ms after creation.
		new Timer().schedule(new ShowKeyboardTask2(this, myShowKeyboardView),
				668);

		// Money fields are capped at 8 characters and the two maintenance fields at 6, each
		// alongside the shared no-space filter.
		feedbackPrice.setFilters(new InputFilter[] { inputFilter,
				new LengthFilter(8) });
		invoicePrice.setFilters(new InputFilter[] { inputFilter,
				new LengthFilter(8) });
		buyDuty.setFilters(new InputFilter[] { inputFilter, new LengthFilter(8) });
		carDuty.setFilters(new InputFilter[] { inputFilter, new LengthFilter(8) });
		boardDuty.setFilters(new InputFilter[] { inputFilter,
				new LengthFilter(8) });
		trafficInsure.setFilters(new InputFilter[] { inputFilter,
				new LengthFilter(8) });
		insurePrice.setFilters(new InputFilter[] { inputFilter,
				new LengthFilter(8) });
		oilCard.setFilters(new InputFilter[] { inputFilter, new LengthFilter(8) });
		maintainHour.setFilters(new InputFilter[] { inputFilter,
				new LengthFilter(6) });
		maintainTime.setFilters(new InputFilter[] { inputFilter,
				new LengthFilter(6) });

		// Modify mode needs carStyles to be non-null, because every item is unchecked and then
		// only the edited style is checked again.
		if (modifying) {
			// 如果是修改某一个报价
			/** 不选择任何车款，后面有给赋值的过程 */
			for (Object obj : carStyles) {
				((SelectableItem) obj).checked = false;
			}
			/** 默认选中点击修改的这个车款 */
			if (carStylePosition != -1) {
				((SelectableItem) carStyles.get(carStylePosition)).checked = true;
			}
			/** 用已有的值填写输入框 */
			if (quoteModel != null) {
				/**
				 * 彩非彩标志
				 */
				if (TextUtils.isEmpty(quoteModel.distillCarType)) {
					// 为空时默认为非彩
					zhRadio.setChecked(true);
					zhRadio.setTextColor(context.getResources().getColor(
							R.color.white));
					carDutyFlag = false;
				} else if (quoteModel.distillCarType.equals("0")) {
					// 非彩
					zhRadio.setChecked(true);
					zhRadio.setTextColor(context.getResources().getColor(
							R.color.white));
					carDutyFlag = false;
				} else if (quoteModel.distillCarType.equals("1")) {
					// 彩色
					xcRadio.setChecked(true);
					carDutyFlag = true;
				}
				setTextIfNotEmpty(feedbackPrice, quoteModel.quotePrice);
				setTextIfNotEmpty(invoicePrice, quoteModel.priceInvoice);
				// Runs after the saved invoice is set, so a blank or zero saved invoice falls back
				// to the quote price.
				autoFillInvoicePrice();
				// A saved acquisition tax wins. Otherwise it is worked out from the invoice box,
				// but only if the model had an invoice price.
				if (TextUtils.isEmpty(quoteModel.acquisitionTax)) {
					// 购置税没有值时自动计算
					if (!TextUtils.isEmpty(quoteModel.priceInvoice)) {
						autoFillAcquisitionTax();
					}
				} else {
					setTextIfNotEmpty(buyDuty, quoteModel.acquisitionTax);
				}

				if (TextUtils.isEmpty(quoteModel.abateTime)) {
					feedbackTime.setText("");
				} else {
					// abateTime is split on "-" as year-month-day. A value with fewer than three
					// parts, or one that is not numeric, throws here.
					String[] temps = quoteModel.abateTime.split("-");
					feedYear = Integer.parseInt(temps[0]);
					feedMonth = Integer.parseInt(temps[1]);
					feedDay = Integer.parseInt(temps[2]);
					// GregorianCalendar months start at 0, hence month − 1. Day + 1 relies on the
					// default lenient calendar to roll past the month's end.
					deadlineMillis = new GregorianCalendar(feedYear,
							feedMonth - 1, feedDay + 1).getTimeInMillis();
					feedbackTime.setText(quoteModel.abateTime);
				}

				setTextIfNotEmpty(carDuty, quoteModel.tax);
				setTextIfNotEmpty(boardDuty, quoteModel.cartellinoExp);
				setTextIfNotEmpty(trafficInsure, quoteModel.compulsoryInsurance);
				// The first company with a usable amount, in this order, fills the company name
				// and amount. The display names must keep containing the keys that buildQuoteModel
				// matches.
				if (isValidValue(quoteModel.lifeInsuranceExp)) {
					insureCompany.setText("人保财险");
					setTextIfNotEmpty(insurePrice, quoteModel.lifeInsuranceExp);
				} else if (isValidValue(quoteModel.pingAnExp)) {
					insureCompany.setText("平安保险");
					setTextIfNotEmpty(insurePrice, quoteModel.pingAnExp);
				} else if (isValidValue(quoteModel.pacificInsuranceExp)) {
					insureCompany.setText("太平洋保险");
					setTextIfNotEmpty(insurePrice, quoteModel.pacificInsuranceExp);
				} else if (isValidValue(quoteModel.otherExp)) {
					insureCompany.setText("其他保险");
					setTextIfNotEmpty(insurePrice, quoteModel.otherExp);
				}
				// The toggle follows isNeedAccept only when a company and an amount were loaded.
				// Otherwise insurance stays off.
				if (!TextUtils.isEmpty(quoteModel.isNeedAccept)
						&& !TextUtils.isEmpty(insurePrice.getText().toString())
						&& !TextUtils.isEmpty(insureCompany.getText())) {
					if (quoteModel.isNeedAccept.equals("0")) {
						improveToggle.setChecked(true);
						insureEnabled = true;
					} else if (quoteModel.isNeedAccept.equals("1")) {
						improveToggle.setChecked(false);
						insureEnabled = false;
					}
				} else {
					improveToggle.setChecked(false);
					insureEnabled = false;
				}

				setTextIfNotEmpty(oilCard, quoteModel.benzineCard);
				setTextIfNotEmpty(maintainHour, quoteModel.maintainHour);
				setTextIfNotEmpty(maintainTime, quoteModel.maintainTime);
				setTextIfNotEmpty(gift, quoteModel.other);
				setTextIfNotEmpty(declareAppend, quoteModel.otherPresentInfo);
			}
		} else {
			/** 单纯新建一个模板 */
			// 不是详情中的添加，则获取报价参考信息
			guidePrice = getIntent().getStringExtra("guidePrice");
		}
	}

	/**
	 * 判断数值是否有效（非空且不为0）
	 * 
	 * @param str
	 * @return
	 */
	private static boolean isValidValue(String str) {
		// Treats null, "", "0", "0.0" and the literal "null" as no value, so a zero amount never
		// selects a company.
		return str != null && str.length() != 0 && !str.equals("0")
				&& !str.equals("0.0") && !str.equals("null");
	}

}
