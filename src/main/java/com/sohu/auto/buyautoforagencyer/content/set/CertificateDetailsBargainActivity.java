/*
 * Displays a completed bargain voucher. onCreate reads a CarQuoteInfo and an OrderInfo from the
 * intent extras and fills the views inside one try block, where any exception shows a toast and
 * finishes the activity. The insurance field shows AppUtils.getMinNonZero over those company
 * prices that are set and not zero, and a nested catch turns unparseable numbers into "--".
 * Compared with CertificateDetailsActivity, it adds colour, other gifts and brand city, and it
 * hides both stock labels when the stock type is empty.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.CarQuoteInfo;
import com.sohu.auto.buyautoforagencyer.model.OrderInfo;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CertificateDetailsBargainActivity extends BaseActivity{
	
	private TextView licenseNumber;// 车牌号码
    private TextView carName;// 品牌型号
    private TextView carExist;// 现车
    
    private TextView color;//颜色
    private TextView otherPresentInfo;//赠送信息
    private TextView brandCity;//品牌所在城市
   
    private TextView carPrice;// 厂商指导价
    private TextView allPrice;// 车船使用年检费总计
    private TextView buyDuty;// 车辆购置税
    private TextView valuableTime;// 交强险
    private TextView boardDuty;// 车船使用税（年检费）
    private TextView carDuty;// 车辆保养质保
    private TextView trafficPrice;// 车辆交通费
    private TextView businessDuty;// 保险价格最低的一家
    private TextView other;// 备注
    private TextView buyer;// 买车宝用户
    private TextView phone;// 电话
    private TextView insureCompany;// 保险公司

    private TextView carReserve;// 预售车

    private CarQuoteInfo certificateInfo;
    private OrderInfo userItem;
	
	/**
     * 当传递的数据内容为空的时候，显示为"--".
     */
    private static void setTextOrDefault(TextView textView, String text ) {
        // null and "" become "--"; any other text is shown unchanged.
        if( TextUtils.isEmpty( text )) {
            textView.setText("--");
        } else {
            textView.setText(text);
        }
    }
    
    /**
     * 判断指定的字符串是否为空或为零.
     * null、""、"0"、"0.0" 都认为是无效的数字.
     * @param value
     */
    private static boolean isEmptyOrZero( String value ) {
        // Matches exact strings only. "0.00" or " 0" do not count as zero, which is why callers
        // trim first. Example: "0.00" passes and is then parsed to 0.0f.
        if ( value == null || "".equals(value) || "0".equals(value) || "0.0".equals(value)) {
            return true;
        }
        return false;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, or the request throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_certificate_license_bargain);

        // A null result here makes the first dereference below throw into the outer catch.
        certificateInfo = (CarQuoteInfo) getSerializableIntentExtra("CertificateDetail");
        userItem = (OrderInfo) getSerializableIntentExtra("userItem");
        try {
        Context currentContext = this.context;
        licenseNumber = (TextView) findViewById(R.id.license_number);
        carName = (TextView) findViewById(R.id.car_name);
        carExist = (TextView) findViewById(R.id.car_isexist);
        color = (TextView) findViewById(R.id.color);
        otherPresentInfo = (TextView) findViewById(R.id.other_present_info);
        brandCity = (TextView) findViewById(R.id.brand_city);
        carReserve = (TextView) findViewById(R.id.car_reserve);
        carPrice = (TextView) findViewById(R.id.car_price);
        allPrice = (TextView) findViewById(R.id.all_price);
        buyDuty = (TextView) findViewById(R.id.buy_duty);
        valuableTime = (TextView) findViewById(R.id.valuable_time);
        boardDuty = (TextView) findViewById(R.id.board_duty);
        carDuty = (TextView) findViewById(R.id.car_duty);
        trafficPrice = (TextView) findViewById(R.id.traffic_price);
        businessDuty = (TextView) findViewById(R.id.business_duty);
        insureCompany = (TextView) findViewById(R.id.insure_company);
        other = (TextView) findViewById(R.id.other);
        buyer = (TextView) findViewById(R.id.buyer);
        phone = (TextView) findViewById(R.id.phone);
        
        setTextOrDefault(licenseNumber, certificateInfo.validateNum);
        // The concatenation is never empty, so a null part shows as "null" instead of "--".
        setTextOrDefault(carName, ( certificateInfo.brandName + " " + certificateInfo.carTypeName + " " + certificateInfo.carStyleName));
        setTextOrDefault(color, certificateInfo.colorName);
        setTextOrDefault(otherPresentInfo, certificateInfo.otherPresentInfo);
        // Brand city comes from the order's orderDate field.
        setTextOrDefault(brandCity, userItem.orderDate);
        setTextOrDefault(carPrice, certificateInfo.dicker);
        setTextOrDefault(allPrice, certificateInfo.priceN);
        setTextOrDefault(buyDuty, certificateInfo.acquisitionTax); 
        setTextOrDefault(valuableTime, certificateInfo.abateTime); 
        setTextOrDefault(boardDuty, certificateInfo.cartellinoExp); 
        setTextOrDefault(carDuty, certificateInfo.tax); 
        setTextOrDefault(trafficPrice, certificateInfo.compulsoryInsurance); 
        // 需要设置保险公司的.
        try {
            ArrayList<Float> list = new ArrayList<Float>();
            // Collects the prices that are set and not zero. Example: lifeInsuranceExp "1200",
            // pingAnExp "980.5" and the rest "" give the list [1200.0, 980.5].
            if (!isEmptyOrZero(certificateInfo.lifeInsuranceExp.trim())) {
                // trim() lets "1200 " parse. A null price throws NullPointerException, which the
                // inner catch does not handle, so the outer catch closes the screen. Non-numeric
                // text throws NumberFormatException and shows "--".
                list.add(Float.parseFloat(certificateInfo.lifeInsuranceExp.trim()));
            }
            if (!isEmptyOrZero(certificateInfo.pingAnExp.trim())) {
                list.add(Float.parseFloat(certificateInfo.pingAnExp.trim()));
            }
            if (!isEmptyOrZero(certificateInfo.pacificInsuranceExp.trim())) {
                list.add(Float.parseFloat(certificateInfo.pacificInsuranceExp.trim()));
            }
            if (!isEmptyOrZero(certificateInfo.otherExp.trim())) {
                list.add(Float.parseFloat(certificateInfo.otherExp.trim()));
            }
            // A result of 0 shows "--". Any other result is printed by String.valueOf. Example:
            // 1200 becomes "1200.0" and 980.5 stays "980.5".
            float businessDutyFloat = AppUtils.getMinNonZero(list);
            businessDuty.setText(businessDutyFloat == 0 ? "--"
                    : String.valueOf(businessDutyFloat));
        } catch (NumberFormatException e) {
            businessDuty.setText("--");
        }

        // The label shows only when isNeedAccept is exactly "0"; null or any other value hides it.
        // Its text stays as set in the layout.
        insureCompany.setVisibility("0".equals(certificateInfo.isNeedAccept) ? View.VISIBLE
                : View.GONE);
        
        setTextOrDefault(other, certificateInfo.otherInfo); 
        
        // memo must not be null, or this throws into the outer catch. When memo equals payNote,
        // the generic buyer label is shown.
        if( userItem.memo.equals(userItem.payNote )) {
            setTextOrDefault(buyer, "买车宝用户");
        } else {
            setTextOrDefault(buyer, userItem.memo);
        }
        setTextOrDefault(phone, userItem.payNote);
        // 如果是现车，就显示现车，否则显示预售车
         if (!TextUtils.isEmpty(certificateInfo.sellerDistillCarType)) {
            if (certificateInfo.sellerDistillCarType.equals("1")) {
                carExist.setVisibility(View.VISIBLE);
                carReserve.setVisibility(View.GONE);

            } else {
                carExist.setVisibility(View.GONE);
                carReserve.setVisibility(View.VISIBLE);
            }

        } else {
            carExist.setVisibility(View.GONE);
            carReserve.setVisibility(View.GONE);
        }
        
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titleNavBarView);
        titleBarView.setCenterView("已完成的验证", null, null);
        titleBarView.setLeftButton("返回", new BargainFinishListener(this));
        } catch ( Exception e ) {
            // Catches any setup exception, such as a null extra or field, then shows a toast and
            // closes the screen.
            e.printStackTrace();
            Toast.makeText(this.context, "服务器返回了错误的信息", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @Override
    protected void onPause() {
        // Paired with MobclickAgent.onResume below for Umeng analytics.
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
	
}
