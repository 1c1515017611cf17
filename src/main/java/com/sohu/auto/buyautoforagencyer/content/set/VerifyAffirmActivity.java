package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.PrivilegeDetail;
import com.sohu.auto.buyautoforagencyer.result.quotetitle.DealerQueryRequest;
import com.sohu.auto.core.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows the details of a verified offer, passed as the "privilegeDetail" extra, so the dealer can
 * confirm it. onCreate binds each field with setTextOrDash, which shows "--" for empty values, or
 * setRowIfPositive, which hides rows whose value is not a positive integer. It takes the
 * commercial insurance price from the first of four insurer fields that is neither "--" nor "0.0",
 * and shows the stock or reserve marker. The confirm button sends a DealerQueryRequest carrying
 * the offer's validateNum to VerifyAffirmCallback, while re-verify just finishes. Any exception
 * during binding shows a toast and closes the screen.
 */
public class VerifyAffirmActivity extends BaseActivity implements View.OnClickListener {
	
	/** 车牌号 */
	private TextView licenseNumberView;
	
	/** 车款名称 */
	private TextView carNameView;
	
	/** 库存 */
	private TextView carExistView;
	
	/** 预定 */
	private TextView carReserveView;
	
	/** 优惠信息 */
	private TextView privilegeMessView;
	
	/** 裸车价 */
	private TextView carPriceView;
	
	/** 全款价 */
	private TextView allPriceView;
	
	/**
	 * Shows the invoice price, taken from priceInvoice.
	 */
	private TextView invoicePriceView;
	
	/** 购置税 */
	private TextView buyDutyView;
	
	/** 有效期 */
	private TextView valuableTimeView;
	
	/** 牌照费 */
	private TextView boardDutyView;
	
	/** 车船税 */
	private TextView carDutyView;
	
	/**
	 * Shows the compulsory insurance price, taken from compulsoryInsurance.
	 */
	private TextView trafficPriceView;
	
	/** 商业险 */
	private TextView businessDutyView;
	
	/** 保险公司名称 */
	private TextView insureCompanyView;
	
	/** 加装内容 */
	private TextView addInsideView;
	
	/** 送加油卡 */
	private LinearLayout oilCardLayout;
	
	/** 首保工时 */
	private LinearLayout maintainHourLayout;
	
	/** 首保时间 */
	private LinearLayout maintainTimeLayout;
	
	/** 送加油卡 */
	private TextView oilCardView;
	
	/** 首保工时 */
	private TextView maintainHourView;
	
	/** 首保时间 */
	private TextView maintainTimeView;
	
	/** 其他优惠 */
	private TextView otherView;
	
	/** 标题 */
	TitleBarView titleBarView;
	
	/** 底部布局 */
	LinearLayout bottomView;
	
	/** 重新验证 */
	private Button reverifyButton;
	
	/** 验证确认 */
	private Button verifyOkButton;
	
	/** 已验证图标 */
	ImageView doneImage;
	
	/** 优惠信息 */
	private PrivilegeDetail privilegeDetail;
	
	/**
	 * 设置信息，若为空,则显示"--"
	 * 
	 * @param text
	 * @param desc
	 */
	private static void setTextOrDash(TextView text, String desc) {
		// isEmpty treats both null and "" as empty; a blank string such as " " is shown as it is.
		if (TextUtils.isEmpty(desc)) {
			text.setText("--");
		} else {
			text.setText(desc);
		}
	}
	
	/**
	 * VerifyAffirmMessageHandler is used directly as a Handler subclass.
	 */
	Handler handler = new VerifyAffirmMessageHandler(this);

	/**
	 * 设置信息，若不大于0或无法解析,则隐藏整行
	 * 
	 * @param layout
	 * @param text
	 * @param desc
	 */
	private static void setRowIfPositive(LinearLayout layout, TextView text,
			String desc) {
		try {
			// Only a whole number above zero shows the row. For example, "2" shows it; "0" and
			// "-1" hide it; "2.5", "" and null make parseInt throw, and the catch hides it.
			if (Integer.parseInt(desc) <= 0) {
				layout.setVisibility(View.GONE);
			} else {
				layout.setVisibility(View.VISIBLE);
				text.setText(desc);
			}
		} catch (Exception e) {
			layout.setVisibility(View.GONE);
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reverify_bt: {
			// Closing this screen returns to the previous one so the code can be entered again.
			finish();
			break;
		}
		// 验证确认
		case R.id.verify_ok_bt: {
			// The code sent is validateNum, the same value shown in the license number view.
			String dealerCode=privilegeDetail.validateNum;
			RequestManager.getInstance().execute(
					new DealerQueryRequest(app.manId,
							app.dealerId,dealerCode),new VerifyAffirmCallback(this));
			break;
		}

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_affirm);
		// A missing extra leaves this null, and the first field access below throws into the
		// catch.
		privilegeDetail = (PrivilegeDetail) getSerializableIntentExtra("privilegeDetail");
		// Any exception while binding, such as a null privilegeDetail or carTypeName, shows a toast
		// and closes the screen.
		try {
			Context context = this.context;

			licenseNumberView = (TextView) this
					.findViewById(R.id.license_number);

			carNameView = (TextView) this.findViewById(R.id.car_name);
			carExistView = (TextView) this.findViewById(R.id.car_isexist);
			carReserveView = (TextView) this.findViewById(R.id.car_reserve);
			privilegeMessView = (TextView) this.findViewById(R.id.privilege_mess);
			carPriceView = (TextView) this.findViewById(R.id.car_price);
			allPriceView = (TextView) this.findViewById(R.id.all_price);
			invoicePriceView = (TextView) this.findViewById(R.id.invoice_price);
			buyDutyView = (TextView) this.findViewById(R.id.buy_duty);
			valuableTimeView = (TextView) this.findViewById(R.id.valuable_time);
			boardDutyView = (TextView) this.findViewById(R.id.board_duty);
			carDutyView = (TextView) this.findViewById(R.id.car_duty);
			trafficPriceView = (TextView) this.findViewById(R.id.traffic_price);
			businessDutyView = (TextView) this.findViewById(R.id.business_duty);
			insureCompanyView = (TextView) this.findViewById(R.id.insure_company);
			addInsideView = (TextView) this.findViewById(R.id.add_inside);

			oilCardLayout = (LinearLayout) this.findViewById(R.id.oil_card_ll);
			maintainHourLayout = (LinearLayout) this
					.findViewById(R.id.maintain_hour_ll);
			maintainTimeLayout = (LinearLayout) this
					.findViewById(R.id.maintain_time_ll);

			oilCardView = (TextView) this.findViewById(R.id.oil_card);
			maintainHourView = (TextView) this.findViewById(R.id.maintain_hour);
			maintainTimeView = (TextView) this.findViewById(R.id.maintain_time);
			otherView = (TextView) this.findViewById(R.id.other);
			bottomView=(LinearLayout) this.findViewById(R.id.bottomView);
			
			doneImage = (ImageView) this.findViewById(R.id.verify_done_iv);
			reverifyButton = (Button) this.findViewById(R.id.reverify_bt);
			verifyOkButton = (Button) this.findViewById(R.id.verify_ok_bt);
			reverifyButton.setOnClickListener(this);
			verifyOkButton.setOnClickListener(this);

			// 设置车牌号
			setTextOrDash(licenseNumberView, privilegeDetail.validateNum);

			// 设置车款名称
			String carName = "";
			// The brand is left out when the car type name already contains it. For example, brand
			// "A", type "A B", style "C" gives "A B C", and type "B" gives "A B C" as well. An
			// empty brandName is always contained, so it is dropped.
			if (privilegeDetail.carTypeName.contains(privilegeDetail.brandName)) {
				carName = privilegeDetail.carTypeName + " " + privilegeDetail.carStyleName;
			} else {
				carName = privilegeDetail.brandName + " " + privilegeDetail.carTypeName
						+ " " + privilegeDetail.carStyleName;
			}
			carNameView.setText(carName);

			// 设置优惠信息
			if (TextUtils.isEmpty(privilegeDetail.title)) {
				// An empty title hides the line. A non-empty one is only set, so it shows only if
				// the layout leaves the view visible.
				privilegeMessView.setVisibility(View.GONE);
			} else {
				privilegeMessView.setText(privilegeDetail.title);
			}
			// 报价详细信息
			setTextOrDash(carPriceView, privilegeDetail.dicker);
			setTextOrDash(allPriceView, privilegeDetail.priceN);
			setTextOrDash(invoicePriceView, privilegeDetail.priceInvoice);
			setTextOrDash(buyDutyView, privilegeDetail.acquisitionTax);
			setTextOrDash(valuableTimeView, privilegeDetail.abateTime);
			setTextOrDash(boardDutyView, privilegeDetail.cartellinoExp);
			setTextOrDash(carDutyView, privilegeDetail.tax);
			setTextOrDash(trafficPriceView, privilegeDetail.compulsoryInsurance);
			
			// The insurer fields are tried in order: lifeInsuranceExp, pingAnExp,
			// pacificInsuranceExp, then otherExp. Each test reads the displayed text, so "--" and
			// "0.0" both fall through, while "0" or "0.00" count as a price. For example, "0.0"
			// then "1200" shows 1200 with the second field's label.
			setTextOrDash(businessDutyView, privilegeDetail.lifeInsuranceExp);

			if ("--".equals(businessDutyView.getText().toString())||"0.0".equals(businessDutyView.getText().toString())) {
				setTextOrDash(businessDutyView, privilegeDetail.pingAnExp);
				if ("--".equals(businessDutyView.getText().toString())||"0.0".equals(businessDutyView.getText().toString())) {
					setTextOrDash(businessDutyView, privilegeDetail.pacificInsuranceExp);
					if ("--".equals(businessDutyView.getText().toString())||"0.0".equals(businessDutyView.getText().toString())) {
						setTextOrDash(businessDutyView, privilegeDetail.otherExp);

						if ("--".equals(businessDutyView.getText().toString())||"0.0".equals(businessDutyView.getText().toString())) {
							// When all four fields fail, any "0.0" left from otherExp becomes
							// "--", and the insurer label is cleared.
							businessDutyView.setText("--");
							insureCompanyView.setText("");
						} else {
							insureCompanyView.setText("（其他保险）");
						}
					} else {
						insureCompanyView.setText("（太平洋保险）");
					}
				} else {
					insureCompanyView.setText("（平安保险）");
				}
			} else {
				insureCompanyView.setText("（人保财险）");
			}

			// Shows "--" when decorateExp is empty.
			setTextOrDash(addInsideView, privilegeDetail.decorateExp);

			// 送加油卡等处理
			setRowIfPositive(oilCardLayout, oilCardView, privilegeDetail.benzineCard);
			setRowIfPositive(maintainHourLayout, maintainHourView, privilegeDetail.maintainHour);
			setRowIfPositive(maintainTimeLayout, maintainTimeView, privilegeDetail.maintainTime);

			setTextOrDash(otherView, privilegeDetail.other);

			if (!TextUtils.isEmpty(privilegeDetail.sellerDistillCarType)) {
				// Any non-empty value other than "1" shows the reserve view. An empty
				// sellerDistillCarType hides both views.
				if (privilegeDetail.sellerDistillCarType.equals("1")) {//1为有库存
					carExistView.setVisibility(View.VISIBLE);
					carReserveView.setVisibility(View.GONE);
				} else {
					carExistView.setVisibility(View.GONE);
					carReserveView.setVisibility(View.VISIBLE);
				}
			} else {
				carExistView.setVisibility(View.GONE);
				carReserveView.setVisibility(View.GONE);
			}
			titleBarView = (TitleBarView) this.findViewById(R.id.titleBarView);
			titleBarView.setCenterView("验证确认", null, null);
		} catch (Exception e) {
			// The toast text says the server returned bad data. finish() closes the screen
			// straight after, so a half-bound screen is never left open.
			Toast.makeText(this.context, "服务器返回了错误的信息", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics session for this screen; onResume starts it again.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
