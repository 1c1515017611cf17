/*
 * Shows one price quote in two states: a brief row with the quote and total prices, and a
 * scrollable detail panel with car, dealer, tax, insurance and service figures. bindQuote fills
 * both states from a QuoteInfo and shows the pending hint 待完善 where a field is blank or holds the
 * text "null". Tapping the brief row calls expand, which animates the detail panel in. collapse
 * animates the panel out, then leaves the visibility swap to CollapseTask and CollapseHandler 200
 * ms later. The instant variants swap visibility with no animation, and the expanded flag keeps
 * expand and collapse from repeating.
 */
package com.sohu.auto.buyautoforagencyer.content.im.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.model.QuoteInfo;

import java.text.DecimalFormat;
import java.util.Timer;

public class QuoteModelPublicView extends LinearLayout implements OnClickListener{
	private Context context;
	private View voucherView;
	LinearLayout briefLayout;
	ScrollView detailLayout;
	private TextView briefQuotePrice;
	private TextView briefTotalPrice;
	
	private TextView promotionTitle;
	private TextView carStyle;
	private TextView carType;
	
	private TextView zhName;
	private TextView dealerType;
	private TextView detailQuotePrice;
	private TextView detailTotalPrice;
	private TextView invoicePrice;
	private TextView acquisitionTax;
	private TextView abateTime;
	private TextView cartellinoExpense;
	private TextView tax;
	private TextView compulsoryInsurance;
	private TextView businessExpense;
	private TextView businessExpenseType;
	private TextView decorateExpense;
	private TextView benzineCard;
	private TextView maintainHour;
	private TextView maintainTime;
	private TextView otherText;

	private Button openButton;
	private TextView dealerCertifiedText;
	
	/**
	 * Set through setVoucherClickListener; onClick forwards voucher taps to it and drops them
	 * while it is null.
	 */
	private View.OnClickListener voucherClickListener;
	/**
	 * Starts true, so expand does nothing until collapse or collapseInstant has cleared it;
	 * CollapseHandler also writes it.
	 */
	public boolean expanded = true;
	
	private TextView promotionContentText;

	public QuoteModelPublicView(Context context) {
		super(context);
		init(context);
	}
	
	public QuoteModelPublicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	/**
	 * Inflates the layout with this view as the attached root, so the findViewById lookups below
	 * find the inflated children.
	 */
	private void init(Context context) {
		this.context = context;
		
		LayoutInflater.from(this.context).inflate(R.layout.view_quote_model_public, this, true);
		
		briefLayout = (LinearLayout) findViewById(R.id.brief_layout);
		// The brief row and the voucher view are the only clicks registered here, and both are
		// routed to onClick.
		briefLayout.setOnClickListener(this);
		
		briefQuotePrice = (TextView) findViewById(R.id.quotePrice_brief);
		briefTotalPrice = (TextView) findViewById(R.id.totalPrice_brief);
		
		detailLayout = (ScrollView) findViewById(R.id.detail_layout);
		
		promotionTitle = (TextView) findViewById(R.id.promotionTitle);
		
		carStyle = (TextView) findViewById(R.id.car_style);
		carType = (TextView) findViewById(R.id.distillCarType);
		
		zhName = (TextView) findViewById(R.id.zhName);
		dealerType = (TextView) findViewById(R.id.dealerType);
		dealerCertifiedText = (TextView)findViewById(R.id.dealerType_renzheng);
		detailQuotePrice = (TextView) findViewById(R.id.quotePrice_detail);
		detailTotalPrice = (TextView) findViewById(R.id.totalPrice_detail);
		voucherView = findViewById(R.id.get_preferential_voucher);
		voucherView.setOnClickListener(this);
		invoicePrice = (TextView) findViewById(R.id.priceInvoice);
		acquisitionTax = (TextView) findViewById(R.id.acquisitionTax);
		abateTime = (TextView) findViewById(R.id.abateTime);
		cartellinoExpense = (TextView) findViewById(R.id.cartellinoExp);
		tax = (TextView) findViewById(R.id.tax);
		compulsoryInsurance = (TextView) findViewById(R.id.compulsoryInsurance);
		businessExpense = (TextView) findViewById(R.id.businessExp);
		businessExpenseType = (TextView) findViewById(R.id.businessExp_type);
		decorateExpense = (TextView) findViewById(R.id.decorateExp);
		benzineCard = (TextView) findViewById(R.id.benzineCard);
		maintainHour = (TextView) findViewById(R.id.maintainHour);
		maintainTime = (TextView) findViewById(R.id.maintainTime);
		otherText = (TextView)findViewById(R.id.other);
		promotionContentText = (TextView) findViewById(R.id.promotionContent);

		openButton = (Button) findViewById(R.id.openButton);
	
	}

	/**
	 * Appends 万元 to a present value; a null or empty value, or one that is "null" after trimming,
	 * clears the text and shows the 待完善 hint instead. The next three helpers follow the same rule
	 * and differ only in the suffix.
	 */
	private static void setWanPriceText(TextView view, String content) {
		if (TextUtils.isEmpty(content) || "null".equals(content.trim())) {
			view.setText("");
			view.setHint("待完善");
		} else {
			view.setText(content + "万元");
		}
	}
 
	private static void setTextWithUnit(TextView view, String content, String unit) {
		if (TextUtils.isEmpty(content) || "null".equals(content.trim())) {
			view.setText("");
			view.setHint("待完善");
		} else {
			view.setText(content + unit);
		}
	}

	/**
	 * Stricter than the helpers: "0" and "0.0" also count as missing, and nothing is trimmed, so "
	 * 0" counts as a value. Used only to pick the insurer in bindQuote.
	 */
	private static boolean hasValue(String value) {
		if (value == null || value.length() == 0 || value.equals("0") || value.equals("0.0") || value.equals("null")) {
			return false;
		}
		return true;
	}

	private static void setYuanPriceText(TextView view, String content) {
		if (TextUtils.isEmpty(content) || "null".equals(content.trim())) {
			view.setText("");
			view.setHint("待完善");
		} else {
			view.setText(content + "元");
		}
	}

	private static void setTextOrPending(TextView view, String content) {
		if (TextUtils.isEmpty(content) || "null".equals(content.trim())) {
			view.setText("");
			view.setHint("待完善");
		} else {
			view.setText(content);
		}
	}

	/**
	 * Created during construction, so CollapseTask's messages are handled on the looper of the
	 * thread that built the view.
	 */
	final Handler handler = new CollapseHandler(this);
	/**
	 * Clears expanded at once so a repeat call is ignored, and plays the close animation while the
	 * panel stays visible. CollapseTask then fires on a daemon timer 200 ms later, and
	 * CollapseHandler swaps the two layouts. Each call creates its own Timer.
	 */
	public final void collapse(){
		if(expanded){
			expanded = false;
			Animation anim = AnimationUtils.loadAnimation(context, R.anim.view_quote_model_close);
			detailLayout.startAnimation(anim);
			Timer timer = new Timer(true);
			timer.schedule(new CollapseTask(this), 200);
			openButton.setBackgroundResource(R.drawable.btn_open_xml); 
		}
	}
	
	public final void setVoucherClickListener(View.OnClickListener voucherClickListener) {
		this.voucherClickListener = voucherClickListener;
	}
	
	public final void bindQuote(QuoteInfo quoteInfo) {
		// The brief row and the detail panel show the same quote and total prices; for example,
		// quotePrice "12.5" appears as 12.5万元 in both.
		setWanPriceText(briefQuotePrice, quoteInfo.quotePrice);
		setWanPriceText(briefTotalPrice, quoteInfo.totalPrice);
		
		// Falls back to quoteTitle only when promotionTitle is null or empty; a promotionTitle of
		// "null" is still chosen and then shows the pending hint.
		if(TextUtils.isEmpty(quoteInfo.promotionTitle)){
			setTextOrPending(promotionTitle, quoteInfo.quoteTitle);
		}else{
			setTextOrPending(promotionTitle, quoteInfo.promotionTitle);
		}
		
		// Joins the names that are present with single spaces and trims the result, so a missing
		// brand leaves no leading space: brand null, type "T" and style "S" give "T S".
		String style = "";
		if (!TextUtils.isEmpty(quoteInfo.brandName)) {
			style = style + quoteInfo.brandName;
		}
		if (!TextUtils.isEmpty(quoteInfo.carTypeName)) {
			style = style + " " + quoteInfo.carTypeName;
		}
		if (!TextUtils.isEmpty(quoteInfo.carStyleName)) {
			style = style + " " + quoteInfo.carStyleName;
		}
		carStyle.setText(style.trim());
		// Any distillCarType other than "1", including null, shows the reserve tag.
		if ("1".equals(quoteInfo.distillCarType)) {
			carType.setText("现车");
			carType.setBackgroundResource(R.drawable.tag_xianche);
		}else {
			carType.setText("预定");
			carType.setBackgroundResource(R.drawable.tag_yuding);
		}
		zhName.setText(quoteInfo.zhName);
		// Only dealer type "0" shows the certified label; "1" and every other value, null
		// included, hide it.
		if ("0".equals(quoteInfo.dealerType)) {
			dealerType.setText("4S店");
			dealerType.setBackgroundResource(R.drawable.tag_4s);
			dealerCertifiedText.setVisibility(View.VISIBLE);
		}else if ("1".equals(quoteInfo.dealerType)) {
			dealerType.setText("港口");
			dealerType.setBackgroundResource(R.drawable.tag_gangkou);
			dealerCertifiedText.setVisibility(View.GONE);
		}else {
			dealerType.setText("综合");
			dealerType.setBackgroundResource(R.drawable.tag_zonghe);
			dealerCertifiedText.setVisibility(View.GONE);
		}
		setWanPriceText(detailQuotePrice, quoteInfo.quotePrice);
		setWanPriceText(detailTotalPrice, quoteInfo.totalPrice);
		setWanPriceText(invoicePrice, quoteInfo.priceInvoice);
		
		
		// Derive the acquisition tax from the invoice price when it is missing
		if(TextUtils.isEmpty(quoteInfo.acquisitionTax) && !TextUtils.isEmpty(quoteInfo.priceInvoice)
				&& !"null".equals(quoteInfo.priceInvoice.trim())){
			DecimalFormat format = new DecimalFormat("0.0");
			// Example: priceInvoice "20" gives 20 × 8.547 × 100 ≈ 17094, which the one-decimal
			// format shows as 17094.0元. This branch needs priceInvoice to parse as a float.
			float acq = Float.parseFloat(quoteInfo.priceInvoice) * 8.547f * 100;
			setYuanPriceText(acquisitionTax, format.format(acq));
			// Writing the result back means that binding the same QuoteInfo again takes the else
			// branch and shows this stored, unformatted value.
			quoteInfo.acquisitionTax = String.valueOf(acq);
		}else{
			setYuanPriceText(acquisitionTax, quoteInfo.acquisitionTax);
		}
		
		// abateTime and decorateExp are set as given, with no unit and no pending hint.
		abateTime.setText(quoteInfo.abateTime);
		setYuanPriceText(cartellinoExpense, quoteInfo.cartellinoExp);
		setYuanPriceText(tax, quoteInfo.tax);
		setYuanPriceText(compulsoryInsurance, quoteInfo.compulsoryInsurance);

		// Shows the first insurer in this fixed order whose amount passes hasValue, and names it
		// in businessExpenseType. For example, lifeInsuranceExp "0" with pingAnExp "3200" shows
		// 3200元 under the second insurer.
		if (hasValue(quoteInfo.lifeInsuranceExp)) {
			businessExpenseType.setText("（人保财险）");
			setYuanPriceText(businessExpense, quoteInfo.lifeInsuranceExp);
		} else if (hasValue(quoteInfo.pingAnExp)) {
			businessExpenseType.setText("（平安保险）");
			setYuanPriceText(businessExpense, quoteInfo.pingAnExp);
		} else if (hasValue(quoteInfo.pacificInsuranceExp)) {
			businessExpenseType.setText("（太平洋保险）");
			setYuanPriceText(businessExpense, quoteInfo.pacificInsuranceExp);
		} else if (hasValue(quoteInfo.otherExp)) {
			businessExpenseType.setText("（其他保险）");
			setYuanPriceText(businessExpense, quoteInfo.otherExp);
		} else {
			businessExpenseType.setText("");
			// When no insurer has a value, the placeholder is set as text rather than as a hint,
			// unlike the helpers.
			businessExpense.setText("待完善");
		}

		decorateExpense.setText(quoteInfo.decorateExp);
		setYuanPriceText(benzineCard, quoteInfo.benzineCard);
		setTextWithUnit(maintainHour, quoteInfo.maintainHour, "小时");
		setTextWithUnit(maintainTime, quoteInfo.maintainTime, "次");
		setTextOrPending(otherText, quoteInfo.other);

		setTextOrPending(promotionContentText, quoteInfo.promotionContent);
	}

	/**
	 * Unlike collapse, swaps visibility at once and plays the expand animation on the now-visible
	 * panel; the open button switches to its close background.
	 */
	public final void expand(){
		if(!expanded){
			expanded = true;
			Animation in = AnimationUtils.loadAnimation(context, R.anim.view_quote_model_expand);
			detailLayout.startAnimation(in);
			briefLayout.setVisibility(View.GONE);
			detailLayout.setVisibility(View.VISIBLE);
			openButton.setBackgroundResource(R.drawable.btn_close_xml); 
		}
	}
	
	/**
	 * Reaches the same end state as collapse with no animation or timer. It skips the expanded
	 * check, so it applies even when already collapsed.
	 */
	public final void collapseInstant() {
		expanded = false;
		detailLayout.setVisibility(View.GONE);
		briefLayout.setVisibility(View.VISIBLE);
		openButton.setBackgroundResource(R.drawable.btn_open_xml); 
	}

	public final void expandInstant() {
		expanded = true;
		briefLayout.setVisibility(View.GONE);
		detailLayout.setVisibility(View.VISIBLE);
		openButton.setBackgroundResource(R.drawable.btn_close_xml); 
	}

	@Override
	public void onClick(View v) {
		// The brief row only expands here; collapsing is left to the public collapse methods.
		switch(v.getId()){
		case R.id.brief_layout: 
			expand();
			break;
		case R.id.get_preferential_voucher: 
			if(voucherClickListener != null){
				voucherClickListener.onClick(v);
			}
			break;
		}
	}
}
