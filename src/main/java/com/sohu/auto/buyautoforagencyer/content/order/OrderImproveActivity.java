/*
 * Runs the feedback form for one order. onCreate reads the OrderDetail, an optional FeedbackDetail
 * and the "isAll" flag from the intent, fills the form from them, and starts requests for gift
 * names and, in "isAll" mode, the guide price. Picker rows hide the keyboard and schedule step
 * tasks on Timers, and lists are shown through showListPopup and showPopup, which share the
 * popupWindow field and the dimming background view. buildFeedbackDetail runs validateInput,
 * checks the date against deadlineMillis, and then copies every field into the shared
 * feedbackDetail object. Values are kept as strings, with an empty field stored as null.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.app.AlertDialog;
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

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.agency.AgencyListRequest;
import com.sohu.auto.buyautoforagencyer.agency.api.CarStyleGuidePriceRequest;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.set.adapter.ModelSetting;
import com.sohu.auto.buyautoforagencyer.content.set.adapter.QuoteModelAdapter;
import com.sohu.auto.buyautoforagencyer.content.view.CustomToggle;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.error.ApiException;
import com.sohu.auto.buyautoforagencyer.model.FeedbackDetail;
import com.sohu.auto.buyautoforagencyer.model.OrderDetail;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;
import com.sohu.auto.core.network.RequestManager;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Timer;

/**
 * 反馈报价页面
 */
public class OrderImproveActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Anchor view for every popup, and the source of the window token used to hide the soft
     * keyboard.
     */
    private RelativeLayout rootLayout;
    private TitleBarView titleBar;

    /*
     * 布局背景
     */
    ImageView background;

    /*
     * 订单信息
     */
    private TextView description;
    private TextView priceFromNetFriend;
    TextView guidePrice;
    RadioButton xcRadio;
    RadioButton zhRadio;
    /**
     * Must be non-null: onCreate reads seriesName, brandName and styleName from it without a
     * check.
     */
    OrderDetail orderDetail;
    /*
     * 订单详情
     */
    private EditText feedbackPrice;
    private EditText invoicePrice;
    private EditText buyDuty;
    EditText carDuty;
    private EditText boardDuty;
    EditText trafficInsure;
    private EditText maintainHour;
    private EditText maintainTime;
    private EditText oilCard;
    EditText allInsurePrice;
    private EditText declareAppend;
    /**
     * Mirrors the insurance toggle. When true, validateInput requires both an insurance company
     * and an amount. buildFeedbackDetail stores true as insureFlag "0" and false as "1", and
     * onCreate reads that same mapping back.
     */
    boolean insureOn;

    CustomToggle improveToggle;
    private RelativeLayout giftLayout;
    TextView gift;
    /**
     * Taken from the "isAll" intent extra. It picks the right title button, and only this mode
     * requests the guide price and shows the remaining modify count.
     */
    boolean isAllMode;
    /**
     * May be null when the screen opens. buildFeedbackDetail creates it only then, and otherwise
     * writes into this same instance, so fields written before a failed check stay set on it.
     */
    private FeedbackDetail feedbackDetail;

    TextView insureCompany;
    private RelativeLayout endTimeLayout;
    TextView feedbackTime;

    private RelativeLayout insureCompanyLayout;
    private RelativeLayout carDutyLayout;
    private RelativeLayout trafficInsureLayout;

    PopupWindow popupWindow;
    /**
     * Parsed from validDate in onCreate, with a 1-based month as written in the text.
     */
    int year, month, day;
    /**
     * Midnight at the start of the day after the chosen date, so that date counts as valid through
     * its whole last day. While it keeps its default of 0, every current time is later, so
     * buildFeedbackDetail rejects a filled date.
     */
    long deadlineMillis;

    QuoteModelAdapter settingOption;
    /**
     * Checked state for the gift dialog, one slot per gift name. It starts with 20 slots, and
     * onClick grows it with Arrays.copyOf, adding false slots, when more names arrive.
     */
    boolean[] giftChecked = new boolean[20];
    /**
     * Saved gifts are marked only on the first dialog opening. After that this is false, so later
     * openings keep whatever giftChecked already holds.
     */
    private boolean giftPending = true;
    ModelSetting settingCategory;
    /**
     * Becomes quoteType "1" when true and "0" when false in buildFeedbackDetail.
     */
    boolean xcSelected;
    TextView modifyTime;
    String extra;

    Handler handler = new ImproveHandler(this);
    InputFilter noSpaceFilter = new NoSpaceInputFilter(this);

    /**
     * Turns empty input into null, so an untouched field is stored as null in FeedbackDetail
     * rather than as an empty string.
     */
    private static String getTextOrNull(EditText text) {
        String content = text.getText().toString();
        return TextUtils.isEmpty(content) ? null : content;
    }

    private static String getTextOrNull(TextView text) {
        String content = text.getText().toString();
        return TextUtils.isEmpty(content) ? null : content;
    }

    /**
     * Builds a new focusable, full-width popup each call and replaces the popupWindow field. It is
     * shown flush with the bottom-left of rootLayout, and a fully transparent drawable serves as
     * its background.
     */
    void showPopup(View v) {
        popupWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.date_popup_anim);
        popupWindow.update();
        popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    /**
     * Leaves the current text in place when value is null or empty, so missing saved values never
     * erase what a field already shows.
     */
    private static void setTextIfNotEmpty(TextView text, String value) {
        if (!TextUtils.isEmpty(value)) {
            text.setText(value);
        }
    }

    /**
     * 弹出列表选择框，选中项写入 target
     */
    static void showListPopup(OrderImproveActivity activity, BaseAdapter adapter, TextView target) {
        View popupView = View.inflate(activity.context, R.layout.popup_list, null);
        ListView listView = (ListView) popupView.findViewById(R.id.popup_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PopupItemClickListener(activity, target, adapter));
        activity.showPopup(popupView);
        if (activity.popupWindow != null) {
            if (activity.popupWindow.isShowing()) {
                activity.background.setVisibility(View.VISIBLE);
            } else {
                activity.background.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Treats null, empty, "0", "0.0" and the literal "null" as no value. Other spellings of zero,
     * such as "0.00", still count as valid. onCreate uses this to decide which insurer's amount to
     * display.
     */
    private static boolean isValidValue(String value) {
        if (value == null || value.length() == 0 || value.equals("0") || value.equals("0.0") || value.equals("null")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false. A
     * price or insurance amount that is not a number lands in the outer NumberFormatException
     * catch and shows the generic invalid-input toast.
     */
    private boolean validateInput() {
        try {
            String price = feedbackPrice.getText().toString();
            if (TextUtils.isEmpty(price)) {
                DialogUtils.showToast(OrderImproveActivity.this, "请填写裸车价");
                return false;
            } else {
                float priceVal = Float.parseFloat(price);
                try {
                    // Lower bound is 60% of the guide price. With a guide price of "20", anything
                    // under 12.0 is rejected, so 11.9 fails and 12 passes. If the guide price does
                    // not parse, the inner catch skips this bound and checking continues.
                    if (!TextUtils.isEmpty(orderDetail.guidePrice) && priceVal < Float.parseFloat(orderDetail.guidePrice) * 0.6) {
                        DialogUtils.showToast(OrderImproveActivity.this, "您输入的裸车价格过低");
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Upper bound on the bare-car price: 999.99 passes and 1000 fails.
                if (priceVal > 999.99) {
                    DialogUtils.showToast(OrderImproveActivity.this, "您输入的裸车价格过高");
                    return false;
                } else if (!TextUtils.isEmpty(insureCompany.getText()) && TextUtils.isEmpty(allInsurePrice.getText().toString())) {
                    DialogUtils.showToast(OrderImproveActivity.this, "请输入保险金额");
                    return false;
                } else if (!TextUtils.isEmpty(allInsurePrice.getText().toString()) && TextUtils.isEmpty(insureCompany.getText())) {
                    DialogUtils.showToast(OrderImproveActivity.this, "请选择保险公司");
                    return false;
                } else if (insureOn
                        && (TextUtils.isEmpty(allInsurePrice.getText().toString()) || TextUtils.isEmpty(insureCompany
                                .getText()))) {
                    DialogUtils.showToast(OrderImproveActivity.this, "请选择保险公司和保险金额");
                    return false;
                } else if (!TextUtils.isEmpty(insureCompany.getText())
                        && !TextUtils.isEmpty(allInsurePrice.getText().toString())
                        && Float.parseFloat(allInsurePrice.getText().toString()) <= 0) {
                    DialogUtils.showToast(OrderImproveActivity.this, "保险金额必须大于0");
                    return false;
                } else {
                    return true;
                }
            }
        } catch (NumberFormatException e) {
            DialogUtils.showToast(OrderImproveActivity.this, "您的输入不合法，请重新输入");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 如果开票价没有输入，同步成裸车价
     */
    final void autoFillInvoicePrice() {
        try {
            String invoiceStr = getTextOrNull(invoicePrice);
            if (TextUtils.isEmpty(invoiceStr) || Float.parseFloat(invoiceStr) <= 0) {
                String xcPriceVal = getTextOrNull(feedbackPrice);
                setTextIfNotEmpty(invoicePrice, xcPriceVal);
            }
        } catch (Exception e) {
            Log.e("ff", "error here: AddQuoteModelActivity--autoInvoicePrice()");
        }
    }

    /**
     * 自动根据开票价格填写购置税。
     */
    final void autoFillAcquisitionTax() {
        try {
            String invoiceStr = getTextOrNull(invoicePrice);
            if (!TextUtils.isEmpty(invoiceStr) && Float.parseFloat(invoiceStr) > 0) {

                DecimalFormat decimalFormat = new DecimalFormat("0.0");

                String invoiceStri = getTextOrNull(invoicePrice);
                float acquisitionTaxVal = Float.parseFloat(invoiceStri) * 8.547F * 100;

                String acquisitionTaxStr = decimalFormat.format(acquisitionTaxVal);
                setTextIfNotEmpty(buyDuty, acquisitionTaxStr);
            }
        } catch (Exception e) {
            Log.e("dev", "error here: AddQuoteModelActivity--autoAcquisitionTax()");
        }
    }

    /**
     * Nulls all four per-insurer amounts so that, after a save, at most one insurer carries the
     * shared amount.
     */
    final void clearInsureFields() {
        // A screen opened without a saved detail has no fields to clear yet.
        if (feedbackDetail == null) {
            return;
        }
        feedbackDetail.piccInsurePrice = null;
        feedbackDetail.pinganInsurePrice = null;
        feedbackDetail.pacificInsurePrice = null;
        feedbackDetail.otherInsurePrice = null;
    }

    /**
     * Returns null after showing a toast when validation, the date check or the negative-value
     * check fails. Otherwise it returns the filled feedbackDetail. Fields are copied before the
     * negative check, so a null result can still leave new values on feedbackDetail.
     */
    protected final FeedbackDetail buildFeedbackDetail() {
        if (!validateInput()) {
            return null;
        }

        boolean dateValid = true;
        if (TextUtils.isEmpty(feedbackTime.getText())) {
            DialogUtils.showToast(OrderImproveActivity.this, "请选择时间");
            dateValid = false;
        } else if (System.currentTimeMillis() > deadlineMillis) {
            DialogUtils.showToast(context, "您选择的时间已过期，请重新选择");
            dateValid = false;
        }

        if (!dateValid) {
            return null;
        }

        if (feedbackDetail == null) {
            feedbackDetail = new FeedbackDetail();
        }

        if (xcSelected) {
            feedbackDetail.quoteType = "1";
        } else {
            feedbackDetail.quoteType = "0";
        }
        feedbackDetail.carPrice = getTextOrNull(feedbackPrice);
        feedbackDetail.invoicePrice = getTextOrNull(invoicePrice);
        feedbackDetail.buyDuty = getTextOrNull(buyDuty);
        feedbackDetail.validDate = getTextOrNull(feedbackTime);
        feedbackDetail.tax = getTextOrNull(carDuty);
        feedbackDetail.cartellinoExp = getTextOrNull(boardDuty);
        feedbackDetail.compulsoryInsurance = getTextOrNull(trafficInsure);
        // The insurer is chosen by substring of the displayed name, and the display names set in
        // onCreate ("人保财险", "平安保险", ...) contain these keys. When no key matches, for example with
        // no company chosen, the per-insurer amounts keep their earlier values.
        String insureCompanyStr = insureCompany.getText().toString();
        if (insureCompanyStr.contains("人保")) {
            clearInsureFields();
            feedbackDetail.piccInsurePrice = getTextOrNull(allInsurePrice);
        } else if (insureCompanyStr.contains("平安")) {
            clearInsureFields();
            feedbackDetail.pinganInsurePrice = getTextOrNull(allInsurePrice);
        } else if (insureCompanyStr.contains("太平洋")) {
            clearInsureFields();
            feedbackDetail.pacificInsurePrice = getTextOrNull(allInsurePrice);
        } else if (insureCompanyStr.contains("其他")) {
            clearInsureFields();
            feedbackDetail.otherInsurePrice = getTextOrNull(allInsurePrice);
        }

        // insureFlag is left empty when no amount was entered, whatever the toggle shows.
        if (!TextUtils.isEmpty(allInsurePrice.getText().toString())) {
            if (insureOn) {
                feedbackDetail.insureFlag = "0";
            } else {
                feedbackDetail.insureFlag = "1";
            }
        } else {
            feedbackDetail.insureFlag = "";
        }

        feedbackDetail.gift = getTextOrNull(gift);
        feedbackDetail.oilCard = getTextOrNull(oilCard);
        feedbackDetail.maintainHour = getTextOrNull(maintainHour);
        feedbackDetail.maintainTime = getTextOrNull(maintainTime);
        feedbackDetail.otherPresentInfo = getTextOrNull(declareAppend);

        // ApiException is thrown only to reach the catch below, so a negative value and an
        // unparseable value get the same toast and a null result. The bare-car price has already
        // been parsed in validateInput, so only the other fields can fail to parse here.
        try {
            // 判断每一项数据，如果小于0抛异常
            if (!TextUtils.isEmpty(feedbackDetail.carPrice) && Float.parseFloat(feedbackDetail.carPrice) < 0) {
                throw new ApiException();
            }

            if (!TextUtils.isEmpty(feedbackDetail.invoicePrice) && Float.parseFloat(feedbackDetail.invoicePrice) < 0) {
                throw new ApiException();
            }

            if (!TextUtils.isEmpty(feedbackDetail.buyDuty) && Float.parseFloat(feedbackDetail.buyDuty) < 0) {
                throw new ApiException();
            }

            if (!TextUtils.isEmpty(feedbackDetail.tax) && Float.parseFloat(feedbackDetail.tax) < 0) {
                throw new ApiException();
            }

            if (!TextUtils.isEmpty(feedbackDetail.cartellinoExp) && Float.parseFloat(feedbackDetail.cartellinoExp) < 0) {
                throw new ApiException();
            }

            if (!TextUtils.isEmpty(feedbackDetail.compulsoryInsurance) && Float.parseFloat(feedbackDetail.compulsoryInsurance) < 0) {
                throw new ApiException();
            }

            if (!TextUtils.isEmpty(feedbackDetail.piccInsurePrice) && Float.parseFloat(feedbackDetail.piccInsurePrice) < 0) {
                throw new ApiException();
            }

            if (!TextUtils.isEmpty(feedbackDetail.pinganInsurePrice) && Float.parseFloat(feedbackDetail.pinganInsurePrice) < 0) {
                throw new ApiException();
            }

            if (!TextUtils.isEmpty(feedbackDetail.pacificInsurePrice) && Float.parseFloat(feedbackDetail.pacificInsurePrice) < 0) {
                throw new ApiException();
            }

            if (!TextUtils.isEmpty(feedbackDetail.otherInsurePrice) && Float.parseFloat(feedbackDetail.otherInsurePrice) < 0) {
                throw new ApiException();
            }

            if (!TextUtils.isEmpty(feedbackDetail.oilCard) && Float.parseFloat(feedbackDetail.oilCard) < 0) {
                throw new ApiException();
            }

            if (!TextUtils.isEmpty(feedbackDetail.maintainHour) && Float.parseFloat(feedbackDetail.maintainHour) < 0) {
                throw new ApiException();
            }

            if (!TextUtils.isEmpty(feedbackDetail.maintainTime) && Float.parseFloat(feedbackDetail.maintainTime) < 0) {
                throw new ApiException();
            }
        } catch (Exception e) {
            DialogUtils.showToast(context, "您的输入不合法，请重新输入");
            e.printStackTrace();
            return null;
        }

        return feedbackDetail;
    }

    @Override
    public void onClick(View v) {
        // Each picker row runs the same steps: hide the keyboard, then start a new Timer whose
        // task runs 500 ms later on that Timer's background thread, not on the UI thread.
        switch (v.getId()) {
        case R.id.select_endtime: // 选择时间
            // 选择前先将键盘收起
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
            new Timer().schedule(new ImproveStepTwoTask(this), 500);
            break;

        case R.id.car_duty_rl:
            // 选择前先将键盘收起
            InputMethodManager im2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im2.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
            new Timer().schedule(new ImproveStepFourTask(this), 500);
            break;

        case R.id.traffic_insure_rl:
            // 选择前先将键盘收起
            InputMethodManager im3 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im3.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
            new Timer().schedule(new ImproveStepFiveTask(this), 500);
            break;

        case R.id.select_insure_company_ll:
            // 选择前先将键盘收起
            InputMethodManager im4 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im4.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
            new Timer().schedule(new ImproveStepThreeTask(this), 500);
            break;

        case R.id.gift_ll: // 显示赠品选项

            // Gift names come from app.agencyNames, which onCreate requests when empty. Until they
            // arrive the dialog cannot be built.
            if (app.agencyNames == null || app.agencyNames.length <= 0) {
                DialogUtils.showToast(context, "网络错误，无法获取礼品！");
                return;
            }

            if (giftChecked.length < app.agencyNames.length) {
                giftChecked = Arrays.copyOf(giftChecked, app.agencyNames.length);
            }

            // Saved gifts are stored as one comma-joined string, and each part is matched to its
            // index in agencyNames. With "A,B" and names [B, C, A], indices 2 and 0 are marked,
            // and parts matching no name are skipped.
            if (feedbackDetail != null && !TextUtils.isEmpty(feedbackDetail.gift) && giftPending) {
                String[] selectedGifts = feedbackDetail.gift.split(",");
                for (int i = 0; i < selectedGifts.length; i++) {
                    for (int j = 0; j < app.agencyNames.length; j++) {
                        if (selectedGifts[i].equals(app.agencyNames[j])) {
                            // giftChecked has at least one slot per gift name, so any gift name
                            // can be marked. The same array is passed to the dialog as its checked
                            // state.
                            giftChecked[j] = true;
                            break;
                        }
                    }
                }
                giftPending = false;
            }

            // giftChecked is passed in as the dialog's checked state, and the choice and confirm
            // listeners receive the activity so they can work on its fields.
            new AlertDialog.Builder(this).setTitle("请选择赠品").setCancelable(true)//
                    .setMultiChoiceItems(app.agencyNames, giftChecked,//
                            new ChoiceCheckListener(this))//
                    .setPositiveButton("确定", new ChoiceConfirmListener(this)).show();
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_improve);

        isAllMode = getIntent().getBooleanExtra("isAll", false);
        // Both objects come from serializable extras. Only feedbackDetail may be missing.
        orderDetail = (OrderDetail) getSerializableIntentExtra("orderDetail");
        feedbackDetail = (FeedbackDetail) getSerializableIntentExtra("feedbackDetail");

        rootLayout = (RelativeLayout) findViewById(R.id.order_improve_rl);
        background = (ImageView) findViewById(R.id.order_improve_background);

        titleBar = (TitleBarView) findViewById(R.id.order_improve_tbv);
        titleBar.setLeftButton("返回", new CloseClickListener(this));
        titleBar.setCenterView("反馈订单", null, null);
        // In "isAll" mode the right button reads "下一步" with a confirm listener, and otherwise "完成"
        // with a result listener.
        if (isAllMode) {
            titleBar.setRightButton("下一步", R.drawable.btn10_bg_xml, new ConfirmClickListener(this));
        } else {
            titleBar.setRightButton("完成", R.drawable.btn3_bg_xml, new ResultClickListener(this));
        }

        /*
         * BEGIN Description
         */
        description = (TextView) findViewById(R.id.description);
        priceFromNetFriend = (TextView) findViewById(R.id.price_from_net_friend);
        guidePrice = (TextView) findViewById(R.id.guide_price);
        xcRadio = (RadioButton) findViewById(R.id.global_bt_xc);
        zhRadio = (RadioButton) findViewById(R.id.global_bt_zh);
        // Only the xc radio has a change listener, so quote-type changes are reported through it.
        xcRadio.setOnCheckedChangeListener(new OrderTypeCheckedListener(this));

        feedbackPrice = (EditText) findViewById(R.id.feedback_price);
        invoicePrice = (EditText) findViewById(R.id.invoice_price);
        invoicePrice.setOnFocusChangeListener(new ParamFocusListener(this));
        buyDuty = (EditText) findViewById(R.id.buy_duty);
        buyDuty.setOnFocusChangeListener(new AltFocusListener(this));

        endTimeLayout = (RelativeLayout) findViewById(R.id.select_endtime);
        endTimeLayout.setOnClickListener(OrderImproveActivity.this);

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
        allInsurePrice = (EditText) findViewById(R.id.all_insure_price);

        improveToggle = (CustomToggle) findViewById(R.id.order_improve_toggle);
        improveToggle.loadBitmaps();
        // insureOn is still false here. It is set from feedbackDetail.insureFlag further down,
        // when a detail was passed in.
        improveToggle.setChecked(insureOn);
        improveToggle.setListener(new ImproveToggleListener(this));

        oilCard = (EditText) findViewById(R.id.oil_card);
        maintainHour = (EditText) findViewById(R.id.maintain_hour);
        maintainTime = (EditText) findViewById(R.id.maintain_time);

        giftLayout = (RelativeLayout) findViewById(R.id.gift_ll);
        giftLayout.setOnClickListener(OrderImproveActivity.this);
        gift = (TextView) findViewById(R.id.gift);

        declareAppend = (EditText) findViewById(R.id.declare_append);
        modifyTime = (TextView) findViewById(R.id.modify_time);

        // Opens the keyboard on the bare-car price field 668 ms later, from a Timer thread.
        new Timer().schedule(new ShowKeyboardTask(this, feedbackPrice), 668);

        // Each field rejects spaces through noSpaceFilter and is capped at 8 characters, or 6 for
        // the two maintenance fields, so "999.99" (6 characters) fits everywhere.
        feedbackPrice.setFilters(new InputFilter[] { noSpaceFilter, new InputFilter.LengthFilter(8) });
        invoicePrice.setFilters(new InputFilter[] { noSpaceFilter, new InputFilter.LengthFilter(8) });
        buyDuty.setFilters(new InputFilter[] { noSpaceFilter, new InputFilter.LengthFilter(8) });
        carDuty.setFilters(new InputFilter[] { noSpaceFilter, new InputFilter.LengthFilter(8) });
        boardDuty.setFilters(new InputFilter[] { noSpaceFilter, new InputFilter.LengthFilter(8) });
        trafficInsure.setFilters(new InputFilter[] { noSpaceFilter, new InputFilter.LengthFilter(8) });
        allInsurePrice.setFilters(new InputFilter[] { noSpaceFilter, new InputFilter.LengthFilter(8) });
        oilCard.setFilters(new InputFilter[] { noSpaceFilter, new InputFilter.LengthFilter(8) });
        maintainHour.setFilters(new InputFilter[] { noSpaceFilter, new InputFilter.LengthFilter(6) });
        maintainTime.setFilters(new InputFilter[] { noSpaceFilter, new InputFilter.LengthFilter(6) });

        /*
         * BEGIN init Description
         */

        String descriStr;
        // Avoids repeating the brand when the series name already holds it. Brand "X" with series
        // "X Y" gives "X Y " plus the style, and with series "Y" it gives "X Y " plus the style.
        if (orderDetail.seriesName.contains(orderDetail.brandName)) {
            descriStr = orderDetail.seriesName + " " + orderDetail.styleName;
        } else {
            descriStr = orderDetail.brandName + " " + orderDetail.seriesName + " " + orderDetail.styleName;
        }
        description.setText(descriStr);

        setTextIfNotEmpty(priceFromNetFriend, orderDetail.netFriendPrice);
        // The guide price is shown with a "万" suffix. When it is missing, the field is cleared and
        // the hint "待完善" is shown instead.
        if (!TextUtils.isEmpty(orderDetail.guidePrice)) {
            guidePrice.setText(orderDetail.guidePrice + "万");
        } else {
            guidePrice.setText("");
            guidePrice.setHint("待完善");
        }

        // quoteType "1" selects xc, while a missing detail, an empty type or "0" selects zh and
        // sets its text to white. Any other value checks neither radio and leaves xcSelected
        // false.
        if (feedbackDetail == null || TextUtils.isEmpty(feedbackDetail.quoteType)) {
            zhRadio.setChecked(true);
            zhRadio.setTextColor(context.getResources().getColor(R.color.white));
            xcSelected = false;
        } else if (feedbackDetail.quoteType.equals("0")) {
            zhRadio.setChecked(true);
            zhRadio.setTextColor(context.getResources().getColor(R.color.white));
            xcSelected = false;
        } else if (feedbackDetail.quoteType.equals("1")) {
            xcRadio.setChecked(true);
            xcSelected = true;
        }

        /*
         * end init Description
         */

        if (feedbackDetail != null) {
            setTextIfNotEmpty(feedbackPrice, feedbackDetail.carPrice);
            setTextIfNotEmpty(invoicePrice, feedbackDetail.invoicePrice);
            // Runs after both prices are set, so a saved invoice price is kept and only an empty
            // one is copied from the bare-car price.
            autoFillInvoicePrice();

            // A saved buyDuty wins. Otherwise the tax is computed only when the saved invoicePrice
            // is present, not when the invoice field was just copied from the bare-car price.
            if (TextUtils.isEmpty(feedbackDetail.buyDuty)) {
                if (!TextUtils.isEmpty(feedbackDetail.invoicePrice)) {
                    autoFillAcquisitionTax();
                }
            } else {
                setTextIfNotEmpty(buyDuty, feedbackDetail.buyDuty);
            }

            if (TextUtils.isEmpty(feedbackDetail.validDate)) {
                feedbackTime.setText("");
            } else {
                // validDate must be three dash-separated integers; anything else throws here.
                String[] dateTemp = feedbackDetail.validDate.split("-");
                year = Integer.parseInt(dateTemp[0]);
                month = Integer.parseInt(dateTemp[1]);
                day = Integer.parseInt(dateTemp[2]);

                // The month goes from 1-based to GregorianCalendar's 0-based, and day + 1 moves to
                // the next midnight. GregorianCalendar rolls over overflow, so the last day of a
                // month moves to the first day of the next.
                GregorianCalendar gc = new GregorianCalendar(year, month - 1, day + 1);
                deadlineMillis = gc.getTimeInMillis();

                feedbackTime.setText(feedbackDetail.validDate);
            }

            setTextIfNotEmpty(carDuty, feedbackDetail.tax);
            setTextIfNotEmpty(boardDuty, feedbackDetail.cartellinoExp);
            setTextIfNotEmpty(trafficInsure, feedbackDetail.compulsoryInsurance);

            // The first insurer with a valid amount wins, in the order PICC, Ping An, Pacific,
            // other, and its display name and amount fill the form.
            if (isValidValue(feedbackDetail.piccInsurePrice)) {
                insureCompany.setText("人保财险");
                setTextIfNotEmpty(allInsurePrice, feedbackDetail.piccInsurePrice);
            } else if (isValidValue(feedbackDetail.pinganInsurePrice)) {
                insureCompany.setText("平安保险");
                setTextIfNotEmpty(allInsurePrice, feedbackDetail.pinganInsurePrice);
            } else if (isValidValue(feedbackDetail.pacificInsurePrice)) {
                insureCompany.setText("太平洋保险");
                setTextIfNotEmpty(allInsurePrice, feedbackDetail.pacificInsurePrice);
            } else if (isValidValue(feedbackDetail.otherInsurePrice)) {
                insureCompany.setText("其他保险");
                setTextIfNotEmpty(allInsurePrice, feedbackDetail.otherInsurePrice);
            }

            // The saved flag is used only when both an amount and a company were restored: "0"
            // turns the toggle on and "1" turns it off. Any other flag leaves both at their
            // earlier false state.
            if (!TextUtils.isEmpty(feedbackDetail.insureFlag) && !TextUtils.isEmpty(allInsurePrice.getText().toString())
                    && !TextUtils.isEmpty(insureCompany.getText())) {
                if (feedbackDetail.insureFlag.equals("0")) {
                    improveToggle.setChecked(true);
                    insureOn = true;
                } else if (feedbackDetail.insureFlag.equals("1")) {
                    improveToggle.setChecked(false);
                    insureOn = false;
                }
            } else {
                improveToggle.setChecked(false);
                insureOn = false;
            }

            setTextIfNotEmpty(oilCard, feedbackDetail.oilCard);
            setTextIfNotEmpty(maintainHour, feedbackDetail.maintainHour);
            setTextIfNotEmpty(maintainTime, feedbackDetail.maintainTime);
            setTextIfNotEmpty(gift, feedbackDetail.gift);
            setTextIfNotEmpty(declareAppend, feedbackDetail.otherPresentInfo);
        }

        // Fetched only when no gift names are cached on app. The gift dialog refuses to open until
        // they arrive.
        if (app.agencyNames == null || app.agencyNames.length == 0) {
            AgencyListRequest carOptionRequest = new AgencyListRequest(app.manId);
            RequestManager.getInstance().execute(carOptionRequest, new OptionsResultCallback(this));
        }

        if (isAllMode) {
            // Looks up the guide price for this order's car style. The result is handled by
            // DetailResultCallback.
            CarStyleGuidePriceRequest dtr = new CarStyleGuidePriceRequest(app.manId, orderDetail.carStyleId);
            RequestManager.getInstance().execute(dtr, new DetailResultCallback(this));

            if (feedbackDetail != null && !TextUtils.isEmpty(feedbackDetail.modifyCount)) {

                // modifyCount must be an integer string, since anything else throws here. Negative
                // counts hide the notice. Zero or more shows the remaining count, then runs step
                // one after 3000 ms on a daemon Timer.
                if (Integer.parseInt(feedbackDetail.modifyCount) >= 0) {
                    modifyTime.setText("每订单可修改三次，剩余" + Integer.parseInt(feedbackDetail.modifyCount) + "次");
                    modifyTime.setVisibility(View.VISIBLE);

                    Timer timer = new Timer(true);
                    timer.schedule(new ImproveStepOneTask(OrderImproveActivity.this), 3000);
                }
            }
        }
    }
}
