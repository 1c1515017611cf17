/*
 * Shows the verification details of a bargain-style quote from the PrivilegeDetail intent extra,
 * and lets the dealer go back or confirm the deal. onCreate binds each view and fills text fields,
 * showing "--" for empty values. It also shows the insurance price chosen by
 * AppUtils.getMinNonZero and picks the in-stock or on-order label. Any exception during setup
 * shows an error toast and closes the screen. The confirm button sends a DealerQueryRequest for
 * the quote's plate number with a VerifyAffirmBargainCallback.
 */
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

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.PrivilegeDetail;
import com.sohu.auto.buyautoforagencyer.result.quotetitle.DealerQueryRequest;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 议价式报价验证信息
 */
public class VerifyAffirmBargainActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Built at field initialization with this activity, so it exists before onCreate runs and
	 * before any request callback can post to it.
	 */
	Handler handler = new VerifyAffirmBargainMessageHandler(
			this);

	LinearLayout bottomView;
	/**
	 * Stays null if the extra is absent; onCreate then fails at the first field access, and the
	 * catch closes the screen.
	 */
	private PrivilegeDetail privilegeDetail;// 报价信息

	private TextView licenseNumber;// 车牌号
	private TextView carName;// 车型车系
	private TextView carExist;// 现车
	private TextView carReserve;// 期货
	private TextView colorView;// 颜色
	private TextView otherPresentInfo;// 其他赠送
	private TextView carPrice;// 车价
	private TextView allPrice;// 合计
	private TextView buyDuty;// 购置税
	private TextView valuableTime;// 有效期
	private TextView boardDuty;// 上牌费
	private TextView carDuty;// 车船税
	private TextView trafficPrice;// 交强险
	private TextView businessDuty;// 商业险
	private TextView insureCompany;// 保险公司
	private TextView otherView;// 其他额外信息

	private Button reverifyButton;// 报价验证
	private Button verifyOkButton;// 确认成交

	ImageView verifyDoneImage;// 已验证标示
	TitleBarView titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_affirm_bargain);

		// 报价信息
		privilegeDetail = (PrivilegeDetail) getSerializableIntentExtra("privilegeDetail");

		// Wraps all of the setup, so a missing view or a null field in privilegeDetail ends in the
		// catch below instead of crashing the app.
		try {
			Context activityContext = this.context;
			licenseNumber = (TextView) findViewById(R.id.license_number);// 车牌号
			carName = (TextView) findViewById(R.id.car_name);// 车型车系
			carExist = (TextView) findViewById(R.id.car_isexist);// 现车
			colorView = (TextView) findViewById(R.id.color);// 颜色
			otherPresentInfo = (TextView) findViewById(R.id.other_present_info);// 其他赠送
			carReserve = (TextView) findViewById(R.id.car_reserve);// 期货
			carPrice = (TextView) findViewById(R.id.car_price);// 车价
			allPrice = (TextView) findViewById(R.id.all_price);// 合计
			buyDuty = (TextView) findViewById(R.id.buy_duty);// 购置税
			valuableTime = (TextView) findViewById(R.id.valuable_time);// 有效期
			boardDuty = (TextView) findViewById(R.id.board_duty);// 上牌费
			carDuty = (TextView) findViewById(R.id.car_duty);// 车船税
			trafficPrice = (TextView) findViewById(R.id.traffic_price);// 交强险
			businessDuty = (TextView) findViewById(R.id.business_duty);// 商业险
			insureCompany = (TextView) findViewById(R.id.insure_company);// 保险公司
			otherView = (TextView) findViewById(R.id.other);// 其他额外信息
			bottomView = (LinearLayout) findViewById(R.id.bottomView);

			// 已验证状态
			verifyDoneImage = (ImageView) findViewById(R.id.verify_done_iv);

			reverifyButton = (Button) findViewById(R.id.reverify_bt);// 报价验证
			verifyOkButton = (Button) findViewById(R.id.verify_ok_bt);// 确认成交
			reverifyButton.setOnClickListener(this);
			verifyOkButton.setOnClickListener(this);

			setTextOrDash(licenseNumber, privilegeDetail.validateNum);// 车牌号

			// 车型车系
			if(privilegeDetail.carTypeName.contains(privilegeDetail.brandName)) {
				carName.setText(privilegeDetail.carTypeName + " " + privilegeDetail.carStyleName);
			} else {
				carName.setText(privilegeDetail.brandName+" "+privilegeDetail.carTypeName+" "+privilegeDetail.carStyleName);
			}

			setTextOrDash(colorView, privilegeDetail.colorName);// 颜色
			setTextOrDash(otherPresentInfo, privilegeDetail.otherPresentInfo);// 其他赠送
			setTextOrDash(carPrice, privilegeDetail.dicker);// 车价
			setTextOrDash(allPrice, privilegeDetail.priceN);// 合计
			setTextOrDash(buyDuty, privilegeDetail.acquisitionTax);// 购置税
			setTextOrDash(valuableTime, privilegeDetail.abateTime);// 有效期
			setTextOrDash(boardDuty, privilegeDetail.cartellinoExp);// 上牌费
			setTextOrDash(carDuty, privilegeDetail.tax);// 车船税
			setTextOrDash(trafficPrice, privilegeDetail.compulsoryInsurance);// 交强险
			// 商业险

			try {
				// Collects the four commercial insurance prices after trimming them. Blank, "0"
				// and "0.0" are skipped, but "0.00" passes and parses to 0. A null price throws
				// NullPointerException, which the inner catch does not handle, so the outer catch
				// closes the screen.
				ArrayList<Float> priceList = new ArrayList<Float>();
				if (!(isBlankOrZero(privilegeDetail.lifeInsuranceExp.trim()))) {
					priceList.add(Float.parseFloat(privilegeDetail.lifeInsuranceExp.trim()));
				}
				if (!(isBlankOrZero(privilegeDetail.pingAnExp.trim()))) {
					priceList.add(Float.parseFloat(privilegeDetail.pingAnExp.trim()));
				}
				if (!(isBlankOrZero(privilegeDetail.pacificInsuranceExp.trim()))) {
					priceList.add(Float.parseFloat(privilegeDetail.pacificInsuranceExp.trim()));
				}
				if (!(isBlankOrZero(privilegeDetail.otherExp.trim()))) {
					priceList.add(Float.parseFloat(privilegeDetail.otherExp.trim()));
				}
				// For "1200", "0", "", "980.5", the list holds 1200.0 and 980.5; a returned 0 is
				// shown as "--".
				float price = AppUtils.getMinNonZero(priceList);
				businessDuty.setText(price == 0 ? "--" : String.valueOf(price));
			} catch (NumberFormatException e) {
				// Any unparsable price, such as "abc", blanks the whole field rather than dropping
				// just that one price.
				businessDuty.setText("--");
			}

			// 保险公司
			insureCompany			.setVisibility("0".equals(privilegeDetail.isNeedAccept) ? View.VISIBLE
								: View.GONE);

			setTextOrDash(otherView, privilegeDetail.otherInfo);// 其他

			// Type "1" shows only the in-stock label, any other non-empty type shows only the
			// on-order label, and null or empty hides both.
			if (!TextUtils.isEmpty(privilegeDetail.sellerDistillCarType)) {
				if (privilegeDetail.sellerDistillCarType.equals("1")) {
					carExist.setVisibility(View.VISIBLE);// 现车
					carReserve.setVisibility(View.GONE);
				} else {
					carExist.setVisibility(View.GONE);// 期货
					carReserve.setVisibility(View.VISIBLE);
				}
			} else {
				carExist.setVisibility(View.GONE);// 现车
				carReserve.setVisibility(View.GONE);// 期货
			}

			titleBar = (TitleBarView) findViewById(R.id.titleBarView);
			titleBar.setCenterView("验证确认", null, null);

		} catch (Exception e) {
			// This may run after the views are partly filled; finish closes the screen so a
			// half-filled page does not stay open.
			Toast.makeText(context, "服务器返回了错误的信息", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume below so the analytics library can track time spent
		// on this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onClick(View view) {
		// Re-verify just closes this screen to go back; confirm queries the dealer's offer for
		// this plate, and the reply goes to VerifyAffirmBargainCallback.
		switch (view.getId()) {
		case R.id.reverify_bt:
			finish();
			break;
		case R.id.verify_ok_bt:
			String licenseNo = privilegeDetail.validateNum;

			// The request carries app.manId, app.dealerId and the plate number read from
			// privilegeDetail.
			DealerQueryRequest queryOfferDetail = new DealerQueryRequest(
					app.manId, app.dealerId, licenseNo);
			RequestManager.getInstance().execute(queryOfferDetail,
					new VerifyAffirmBargainCallback(this));

			break;
		default:
			break;
		}
	}

	/**
	 * TextView中赋值，空值显示"--"
	 */
	private static void setTextOrDash(TextView textView, String string) {
		// TextUtils.isEmpty treats null and "" as empty; a string of only whitespace is shown as
		// it is.
		if (TextUtils.isEmpty(string)) {
			textView.setText("--");
		} else {
			textView.setText(string);
		}
	}
	/**
	 * 判断取出的value是否是0或空
	 */
	private static boolean isBlankOrZero(String price) {
		// Only exact string matches count, so callers trim first; "0.00" or "00" count as non-zero
		// here.
		return price == null
				|| "".equals(price)
				|| "0".equals(price)
				|| "0.0".equals(price);
	}
}
