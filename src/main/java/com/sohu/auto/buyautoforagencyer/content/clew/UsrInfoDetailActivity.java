/*
 * Read-only lead detail screen built from the ClewInfo passed as the usrInfoDetail extra. onCreate
 * fills the name, phone, address and remark views and adds one row per dealer intention. loadInfo
 * and requestUpdate send requests for usrInfo.userId with app.manId, and their replies go to
 * callback objects that hold this activity. checkSimState reports whether the SIM is ready. Resume
 * and pause are reported to MobclickAgent.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.api.AgencyerCheckRequest;
import com.sohu.auto.buyautoforagencyer.api.UserAgencyerRequest;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.ClewInfo;
import com.sohu.auto.buyautoforagencyer.model.DealerInfo;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;
import com.umeng.analytics.MobclickAgent;

public class UsrInfoDetailActivity extends BaseActivity {

	private TitleBarView titleBar;
	private TextView nameView;
	private TextView phoneView;
	private Button phoneButton;
	private TextView addressView;
	private TextView remarksView;
	private LinearLayout intentionsLayout;
	ClewInfo usrInfo;
	Handler handler = new UsrInfoDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_clew_detail);

		Intent data = this.getIntent();
		// usrInfo must be present, since its fields and intentions list are read below without
		// checks.
		usrInfo = (ClewInfo) data
				.getSerializableExtra("usrInfoDetail");

		titleBar = (TitleBarView) findViewById(R.id.titleBarView);
		titleBar.setCenterView("线索详情", null, null);
		titleBar.setLeftButton("返回",
				new UsrInfoDetailCloseClickListener(this));

		nameView = (TextView) findViewById(R.id.name);
		phoneView = (TextView) findViewById(R.id.phoneNum);
		this.addressView = (TextView) findViewById(R.id.address);
		this.remarksView = (TextView) findViewById(R.id.remarks);
		this.intentionsLayout = (LinearLayout) findViewById(R.id.intentions);
		// With no intentions, the whole block is hidden. Otherwise each DealerInfo gets a row, and
		// its index and the list size pick the row's background.
		if (usrInfo.intentions.size() == 0) {
			this.intentionsLayout.setVisibility(View.GONE);
		} else {
			this.intentionsLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < usrInfo.intentions.size(); i++) {
				this.intentionsLayout.addView(this.getView(
						intentionsLayout,
						(DealerInfo) usrInfo.intentions.get(i),
						i,
						usrInfo.intentions.size()));
			}
		}

		// With no realName, userName fills both places: userName "abc" shows "abc（abc）".
		if (TextUtils.isEmpty(usrInfo.realName)) {
			nameView.setText(usrInfo.userName
					+ "（" + usrInfo.userName + "）");
		} else {
			nameView.setText(usrInfo.realName
					+ "（" + usrInfo.userName + "）");
		}

		phoneView.setText(usrInfo.phone);

		// An empty address clears the text so the hint shows; the remarks block below does the
		// same.
		if (TextUtils.isEmpty(usrInfo.address)) {
			this.addressView.setText("");
			this.addressView.setHint("暂无地址信息");
		} else {
			this.addressView.setText(usrInfo.address);
		}

		if (TextUtils.isEmpty(usrInfo.remark)) {
			this.remarksView.setText("");
			this.remarksView.setHint("暂无备注信息");
		} else {
			this.remarksView.setText(usrInfo.remark);
		}

		phoneButton = (Button) findViewById(R.id.phone);
		phoneButton.setOnClickListener(new UsrInfoDetailCallClickListener(this));
	}
	
	/**
	 * Returns true only for SIM_STATE_READY. The five listed not-ready states also show a toast,
	 * and any other state returns false with no message.
	 */
	public final boolean checkSimState() {
        boolean sim = false;
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        switch (telephonyManager.getSimState()) {
            case TelephonyManager.SIM_STATE_READY:
                sim = true;
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                DialogUtils.showToast(context, "SIM卡未知的错误");
                break;
            case TelephonyManager.SIM_STATE_ABSENT:
                DialogUtils.showToast(context, "SIM卡未安装，请检查后重试");
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                DialogUtils.showToast(context, "SIM卡需要网络PIN码解锁");
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                DialogUtils.showToast(context, "SIM卡需要用户PIN码解锁");
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                DialogUtils.showToast(context, "SIM卡需要用户PUK码解锁");
                break;
            default:
                sim = false;
                break;
        }
        return sim;
    }

	/**
	 * Passes only a success callback, so no error listener is given for this request.
	 */
	protected final void loadInfo() {
		RequestManager.getInstance().execute(
				new UserAgencyerRequest(usrInfo.userId, app.manId),
				new UsrInfoDetailSaveCallback(this));
	}

	/**
	 * Sends AgencyerCheckRequest with UsrInfoDetailStatusCallback for success and
	 * UsrInfoDetailResponse in the second listener slot.
	 */
	protected final void requestUpdate() {
		AgencyerCheckRequest request = new AgencyerCheckRequest(usrInfo.userId,
				app.manId);
		RequestManager.getInstance().execute(
				request,
				new UsrInfoDetailStatusCallback(this),
				new UsrInfoDetailResponse(this));
	}
	
	/**
	 * Builds one intention row. Its text is dealerName, phone and remark joined by single spaces,
	 * and the background marks the row's place in the list: for length 3, positions 0, 1 and 2 get
	 * list1, list2 and list3, and a single row gets list4.
	 */
	private View getView(LinearLayout parent, DealerInfo intInfo, int position, int length) {
		DealerInfo info;
		View itemView = LayoutInflater.from(context).inflate(
				R.layout.adapter_clew_detail_intention_list_item, null);

		info = intInfo;
		TextView desc = (TextView) itemView
				.findViewById(R.id.description);

		StringBuilder sb = new StringBuilder();
		// StringBuilder appends a null field as the text "null".
		sb.append(info.dealerName).append(" ");
		sb.append(info.phone).append(" ");
		sb.append(info.remark);

		desc.setText(sb.toString());
		
		if (length == 1) {
			itemView.setBackgroundResource(R.drawable.list4);
		} else if (position == 0) {
			itemView.setBackgroundResource(R.drawable.list1);
		} else if (position == length - 1) {
			itemView.setBackgroundResource(R.drawable.list3);
		}else {
			itemView.setBackgroundResource(R.drawable.list2);
		}
		
		return itemView;
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
}
