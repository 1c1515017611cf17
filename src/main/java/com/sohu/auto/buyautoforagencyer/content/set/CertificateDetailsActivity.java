/*
 * Displays one completed voucher. onCreate reads a CarQuoteInfo and an OrderInfo from the intent
 * extras, looks up the views and fills them. Field values decide the insurance price, the gift
 * rows, the labels and what is visible. All setup after the extras are read runs in one try block,
 * so any exception there shows a toast and finishes the activity. showUserInfoPopup is static and
 * takes the activity. It reads userItem, carModelsDetail and agencyCheckBackground, which onCreate
 * sets, so it can only work after onCreate has completed, and it stores the popup it builds in
 * popupWindow.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.CarQuoteInfo;
import com.sohu.auto.buyautoforagencyer.model.OrderInfo;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 验证结果详情
 */

public class CertificateDetailsActivity extends BaseActivity {
    /**
     * Paired with MobclickAgent.onResume below; the Umeng agent expects both calls on each screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    private TextView licenseNumber;// 车牌号码
    private TextView carName;// 品牌型号
    private TextView carExist;// 现车
   
    private TextView carPrice;// 厂商指导价
    private TextView allPrice;// 车船使用年检费总计
    private TextView invoicePrice;// 车商开票价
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
	private TextView addInside;// 增值服务内容
    private TextView maintainTime;// 一年保养时间
    private TextView maintainHour;// 一年保养工时
    private TextView oilCard;// 赠送加油卡

    private LinearLayout oilCardLayout;
    private LinearLayout maintainHourLayout;
    private LinearLayout maintainTimeLayout;
    private LinearLayout otherLayout;
    
    private TextView licenseTitle;//优惠凭证和专属优惠凭证区分开

    private CarQuoteInfo certificateInfo;
    OrderInfo userItem;
   
    private TextView carReserve;// 预售车
    
    private TextView privilegeMessage;//优惠信息
    
    private RelativeLayout agencyerLayout;//经销商部分
   
    /**
     * Anchor passed to showAtLocation when the buyer popup opens; with bottom-left gravity and
     * zero offsets it only supplies the window.
     */
    ScrollView carModelsDetail;

    /**
     * Made visible by showUserInfoPopup when the popup opens.
     */
    ImageView agencyCheckBackground;
  
    
    /**
     * 设置赠送信息等字段的显示格式
     * 
     */
    private static void setLayoutValue(LinearLayout linneaLayout,
            TextView textView, String number) {
        try {
            // Shows the row only for a positive whole number and keeps the original string as its
            // text. Any parse failure hides it, since null, "", "1.5" and " 2" all throw
            // NumberFormatException. Example: "3" shows "3", while "0" or "-1" hides the row.
            if (Integer.parseInt(number) <= 0) {
                linneaLayout.setVisibility(View.GONE);
            } else {
                linneaLayout.setVisibility(View.VISIBLE);
                textView.setText(number);
            }
        } catch (Exception e) {
            linneaLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
   
    /**
     * Private preferences file "order_message", opened in onCreate.
     */
    private SharedPreferences orderPreferences;
    /**
     * Replaced with a new PopupWindow on each showUserInfoPopup call.
     */
    PopupWindow popupWindow;
    /**
     * Messages posted to this handler go to CertificateMessageCallback, which is given this
     * activity.
     */
    private Handler handler = new Handler(new CertificateMessageCallback(this));
    
    /**
     * 当传递的数据内容为空的时候，显示为"--".
     */
    private static void setTextOrDefault(TextView textView, String text ) {
        // Only null and "" become "--"; whitespace or the text "null" are shown as they are.
        if( TextUtils.isEmpty( text )) {
            textView.setText("--");
        } else {
            textView.setText(text);
        }
    }

    /**
     * True for null, "" and the literal text "null". Example: an orderId of "null" makes the popup
     * show 未选择.
     */
    static boolean isEmptyOrNull( String value ) {
        if( TextUtils.isEmpty( value )) {
            return true;
        }
        if( "null".equals( value )) {
            return true;
        }
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; requesting a window feature after content is added
        // throws an AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_certificate_license);
        this.orderPreferences = getSharedPreferences( "order_message", Context.MODE_PRIVATE );

        // If either value is null, its first dereference below throws inside the try and lands in
        // the catch, which closes the activity.
        certificateInfo = (CarQuoteInfo) getSerializableIntentExtra("CertificateDetail");
        userItem = (OrderInfo) getSerializableIntentExtra("userItem");
        
        try {
        Context currentContext = this.context;
        carModelsDetail = (ScrollView) findViewById(R.id.car_models_detail);
        
        licenseTitle = (TextView) findViewById(R.id.license_tv);
        licenseNumber = (TextView) findViewById(R.id.license_number);
        carName = (TextView) findViewById(R.id.car_name);
        carExist = (TextView) findViewById(R.id.car_isexist);
        
        carReserve = (TextView) findViewById(R.id.car_reserve);
        
        privilegeMessage = (TextView) findViewById(R.id.privilege_mess);
        carPrice = (TextView) findViewById(R.id.car_price);
        allPrice = (TextView) findViewById(R.id.all_price);
        invoicePrice = (TextView) findViewById(R.id.invoice_price);
        buyDuty = (TextView) findViewById(R.id.buy_duty);
        valuableTime = (TextView) findViewById(R.id.valuable_time);
        boardDuty = (TextView) findViewById(R.id.board_duty);
        carDuty = (TextView) findViewById(R.id.car_duty);
        trafficPrice = (TextView) findViewById(R.id.traffic_price);
        businessDuty = (TextView) findViewById(R.id.business_duty);
        insureCompany = (TextView) findViewById(R.id.insure_company);
		addInside = (TextView) findViewById(R.id.add_inside);
        oilCardLayout = (LinearLayout) findViewById(R.id.oil_card_ll);
        maintainHourLayout = (LinearLayout) findViewById(R.id.maintain_hour_ll);
        maintainTimeLayout = (LinearLayout) findViewById(R.id.maintain_time_ll);
        otherLayout = (LinearLayout) findViewById(R.id.other_ll);
        oilCard = (TextView) findViewById(R.id.oil_card);
        maintainHour = (TextView) findViewById(R.id.maintain_hour);
        maintainTime = (TextView) findViewById(R.id.maintain_time);
        other = (TextView) findViewById(R.id.other);
        buyer = (TextView) findViewById(R.id.buyer);
        phone = (TextView) findViewById(R.id.phone);
        
        agencyerLayout = (RelativeLayout)findViewById(R.id.agencyer_rl);
        // Taps on the dealer section go to CertificateRetryListener, constructed with this
        // activity.
        agencyerLayout.setOnClickListener(new CertificateRetryListener(this));
        
       
        setTextOrDefault(licenseNumber, certificateInfo.validateNum);
        // The concatenation is never empty, so "--" cannot appear here, and a null part shows as
        // the text "null". Example: a null brandName gives "null", then the type and style.
        setTextOrDefault(carName, ( certificateInfo.brandName + " " + certificateInfo.carTypeName + " " + certificateInfo.carStyleName));
            
        
        // A null or "" title hides the privilege line without setting its text. The sysSource
        // block below runs later and may change this visibility again.
        if(certificateInfo.title == null||certificateInfo.title.equals("")){
	        privilegeMessage.setVisibility(View.GONE);
        }else{
        	//设置优惠信息
        	setTextOrDefault(privilegeMessage, certificateInfo.title);
        }
        // Each price field shows "--" when null or empty; otherwise the text is shown unformatted.
        setTextOrDefault(carPrice, certificateInfo.dicker);
        setTextOrDefault(allPrice, certificateInfo.priceN);
        setTextOrDefault(invoicePrice, certificateInfo.priceInvoice);
        setTextOrDefault(buyDuty, certificateInfo.acquisitionTax); 
        setTextOrDefault(valuableTime, certificateInfo.abateTime); 
        setTextOrDefault(boardDuty, certificateInfo.cartellinoExp); 
        setTextOrDefault(carDuty, certificateInfo.tax); 
        setTextOrDefault(trafficPrice, certificateInfo.compulsoryInsurance); 
        // 需要设置保险公司的.
        setTextOrDefault(  businessDuty, certificateInfo.lifeInsuranceExp );
        // Takes the first of lifeInsuranceExp, pingAnExp, pacificInsuranceExp and otherExp whose
        // price is neither empty nor exactly "0.0". Each attempt overwrites businessDuty and the
        // check reads it back, so "--" here means null or empty. "0" and "0.00" count as prices.
        // Example: lifeInsuranceExp "", pingAnExp "0.0", pacificInsuranceExp "1200" shows 1200
        // with the third company label.
        if( ! ("--".equals(businessDuty.getText().toString()) || "0.0".equals(businessDuty.getText().toString()))) {
            insureCompany.setText("（人保财险）");
        } else {
            setTextOrDefault(  businessDuty, certificateInfo.pingAnExp );
            if( ! ("--".equals(businessDuty.getText().toString()) || "0.0".equals(businessDuty.getText().toString()))) {
                insureCompany.setText("（平安保险）");
            } else {
                setTextOrDefault(  businessDuty, certificateInfo.pacificInsuranceExp );
                if( ! ("--".equals(businessDuty.getText().toString()) || "0.0".equals(businessDuty.getText().toString()))) {
                    insureCompany.setText("（太平洋保险）");
                } else {
                    setTextOrDefault(  businessDuty, certificateInfo.otherExp );
                    if( ! ("--".equals(businessDuty.getText().toString()) || "0.0".equals(businessDuty.getText().toString()))) {
                        insureCompany.setText("（其他保险）");
                    } else {
                        	// Reached only when all four prices are empty or "0.0"; the company
                        	// label is blanked so no name shows beside "--".
                        	businessDuty.setText("--");
                        	insureCompany.setText("");
                    }
                }
            }
        }
        
		setTextOrDefault(addInside, certificateInfo.decorateExp);
        // Each gift row stays hidden unless its value parses to a positive int.
        setLayoutValue(oilCardLayout, oilCard, certificateInfo.benzineCard); //赠送油卡
        setLayoutValue(maintainHourLayout, maintainHour,
                certificateInfo.maintainHour); //赠送保养工时
        setLayoutValue(maintainTimeLayout, maintainTime,
                certificateInfo.maintainTime);
        setTextOrDefault(other, certificateInfo.otherInfo); 
        
        // memo must not be null, or this throws into the catch. Equal memo and payNote show the
        // generic buyer label. Example: both "x" shows 买车宝用户, while memo "x" and payNote "y" shows
        // "x".
        if( userItem.memo.equals(userItem.payNote )) {
            setTextOrDefault(buyer, "买车宝用户");
        } else {
            setTextOrDefault(buyer, userItem.memo);
        }
        setTextOrDefault(phone, userItem.payNote);
        // 如果是现车，就显示现车，否则显示预售车
         if (!TextUtils.isEmpty(certificateInfo.sellerDistillCarType) && certificateInfo.sellerDistillCarType.equals("1")) {
                carExist.setVisibility(View.VISIBLE);
                carReserve.setVisibility(View.GONE);

        } else {
                carExist.setVisibility(View.GONE);
                carReserve.setVisibility(View.VISIBLE);
        }
        
        //优惠凭证和专属优惠凭证区分开，相关信息显示到不同的地方。
        String privilegeType = certificateInfo.sysSource;//优惠类型，首先需要判断出优惠类型
        // A null or empty sysSource, or a code not listed, keeps the layout's title text and the
        // privilege visibility set above. 1004 is the only code that shows the privilege line,
        // even when the title was empty and its text was never set.
        if (!TextUtils.isEmpty(privilegeType)) {
            if (privilegeType.equals("0") || privilegeType.equals("1001") || privilegeType.equals("1002")
                    || privilegeType.equals("1003")) {// 日常优惠＋专属优惠
                licenseTitle.setText("优惠凭证：");
                privilegeMessage.setVisibility(View.GONE);

            } else if (privilegeType.equals("1004")) {// 带减免的优惠凭证
                licenseTitle.setText("优惠凭证：");
                privilegeMessage.setVisibility(View.VISIBLE);

            } else if (privilegeType.equals("1005")) {// 专属优惠凭证显示
                licenseTitle.setText("专属优惠凭证：");
                privilegeMessage.setVisibility(View.GONE);
            }
        }
      
       
	    // Must follow the three setLayoutValue calls because it reads the visibility they set.
	    // When all three gift rows are hidden, the remarks row gets a 15 dp left padding,
	    // converted to pixels for the screen.
	    if (oilCardLayout.getVisibility() == View.GONE
	            && maintainHourLayout.getVisibility() == View.GONE
	            && maintainTimeLayout.getVisibility() == View.GONE) {
	        otherLayout.setPadding(AppUtils.dpToPx(context, 15), 0, 0, 0);
	    }
      
      
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titleNavBarView);
        titleBarView.setCenterView("已完成的验证", null, null);
        // The back button is handled by CertificateFinishListener, constructed with this activity.
        titleBarView.setLeftButton("返回", new CertificateFinishListener(this));

	    // 经销商查看按钮的点击背景
	    agencyCheckBackground = (ImageView) findViewById(R.id.agency_check_background);
        } catch ( Exception e ) {
            // Catches any exception from the setup above, such as a null extra, a null field or a
            // failed view cast. It then shows a toast and closes the screen.
            e.printStackTrace();
            Toast.makeText(this.context, "服务器返回了错误的信息", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * 在底部弹出买车用户的购车意向信息
     */
    static void showUserInfoPopup(CertificateDetailsActivity activity) {
        // Nothing in this method catches exceptions, so a null activity.userItem throws out of it.
        View view = View.inflate(activity, R.layout.activity_user_info, null);
        TextView buyCity = (TextView) view.findViewById(R.id.buy_city);
        TextView brandCity = (TextView) view.findViewById(R.id.brand_city);
        TextView testDrive = (TextView) view.findViewById(R.id.test_drive);
        TextView buyType = (TextView) view.findViewById(R.id.buy_type);
        TextView payWay = (TextView) view.findViewById(R.id.pay_way);
        TextView buyTime = (TextView) view.findViewById(R.id.time);
        // orderId fills the buying-city field and orderDate the brand-city field; null, "" or
        // "null" show 未选择.
        buyCity.setText(isEmptyOrNull(activity.userItem.orderId) ? "未选择" : activity.userItem.orderId);
        brandCity.setText(isEmptyOrNull(activity.userItem.orderDate) ? "未选择" : activity.userItem.orderDate);
        // String.valueOf turns the field into text whatever its type, so 1 and "1" both match. 1
        // gives 是, 2 gives 否, and anything else gives 未选择.
        if ("1".equals(String.valueOf(activity.userItem.status))) {
            testDrive.setText("是");
        } else if ("2".equals(String.valueOf(activity.userItem.status))) {
            testDrive.setText("否");
        } else {
            testDrive.setText("未选择");
        }
        // Only 1 means 置换. Every other value, including unset, shows 新车, so this field has no 未选择
        // case.
        if ("1".equals(String.valueOf(activity.userItem.quantity))) {
            buyType.setText("置换");
        } else {
            buyType.setText("新车");
        }
        // 1 shows 贷款, 2 shows 全款, and any other value shows 未选择.
        if ("1".equals(String.valueOf(activity.userItem.payType))) {
            payWay.setText("贷款");
        } else if ("2".equals(String.valueOf(activity.userItem.payType))) {
            payWay.setText("全款");
        } else {
            payWay.setText("未选择");
        }
        // Maps 1 to 5 onto the purchase-time labels from 本周 to 价格合适时, and any other value to 未选择.
        // Example: 3 shows 本月内.
        if ("1".equals(String.valueOf(activity.userItem.priority))) {
            buyTime.setText("本周");
        } else if ("2".equals(String.valueOf(activity.userItem.priority))) {
            buyTime.setText("两周内");
        } else if ("3".equals(String.valueOf(activity.userItem.priority))) {
            buyTime.setText("本月内");
        } else if ("4".equals(String.valueOf(activity.userItem.priority))) {
            buyTime.setText("三个月内");
        } else if ("5".equals(String.valueOf(activity.userItem.priority))) {
            buyTime.setText("价格合适时");
        } else {
            buyTime.setText("未选择");
        }
        activity.getWindowManager().getDefaultDisplay().getHeight();
        // Full width, with height wrapping the content. The last argument makes the popup
        // focusable, so it receives key events such as back.
        activity.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // PopupDismissListener receives the activity and is called when the popup closes.
        activity.popupWindow.setOnDismissListener(new PopupDismissListener(activity));
        activity.popupWindow.setTouchable(true);
        // A non-null background lets a touch outside the popup dismiss it; colour 0 keeps that
        // background fully transparent.
        activity.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        activity.popupWindow.setAnimationStyle(R.style.date_popup_anim);
        activity.popupWindow.update();
        activity.popupWindow.showAtLocation(activity.carModelsDetail, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        // Shown together with the popup.
        activity.agencyCheckBackground.setVisibility(View.VISIBLE);
    }

}
