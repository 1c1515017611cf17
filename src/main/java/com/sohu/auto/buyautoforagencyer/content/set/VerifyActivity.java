/*
 * A screen for entering a store-visit verification code. The verify button rejects an empty code
 * with a toast; otherwise it sends a DealerValidateRequest with manId, dealerId and the code, and
 * VerifyInfoCallback takes the reply. The title bar's "已验证" button uses VerifyRetryListener, and
 * loadVerifiedRecords requests the dealer order list, sending failures to VerifyErrorCallback. A
 * text watcher keeps the clear button in step with the field.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.agency.api.DealerOrderListRequest;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.result.quotetitle.DealerValidateRequest;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;
import com.sohu.auto.core.network.RequestManager;

/**
 * 验证用户信息页面
 * 
 */
public class VerifyActivity extends BaseActivity implements View.OnClickListener {

	/** 验证码输入框 */
	private EditText codeEdit;

	/** 清除 */
	private Button clearButton;

	/** 到店验证 */
	private Button verifyButton;
	
	/**
	 * VerifyMessageHandler is used directly as a Handler subclass, not as a Handler callback.
	 */
	Handler handler = new VerifyMessageHandler(this);

	/**
	 * 查询已验证记录
	 * 
	 * @param activity
	 */
	static void loadVerifiedRecords(VerifyActivity activity) {
		// Failures go to VerifyErrorCallback instead of the plain callback.
		RequestManager.getInstance().execute(
				new DealerOrderListRequest(activity.app.manId, activity.app.dealerId, 0),
				new VerifyOrderCallback(activity),
				new VerifyErrorCallback(activity));
	}

	/**
	 * 检查“清除文本”按钮的现实/隐藏; 关键字输入框内容为空时隐藏“清除文本”按钮,否则显示
	 */
	final void updateClearButton() {
		// The null check covers calls made before onCreate has set both views; the watcher is
		// attached one line before clearButton is found.
		if (this.clearButton != null && this.codeEdit != null) {
			if (this.codeEdit.getText().toString().length() == 0) {
				this.clearButton.setVisibility(View.GONE);
			} else {
				this.clearButton.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clear: {
			this.codeEdit.setText("");
			// Clears the hint too, so the empty field shows nothing.
			this.codeEdit.setHint("");
			break;
		}
		case R.id.activity_verify_bt: {
			String verifyCode = codeEdit.getText().toString(); // 验证码
			// Only emptiness is checked here; the filters set in onCreate already pass input
			// through spaceFilter and cap it at 40 characters.
			if (TextUtils.isEmpty(verifyCode)) {
				DialogUtils.showToast(context, "请输入验证码");
			} else {
				RequestManager.getInstance().execute(
						new DealerValidateRequest(app.manId,
								app.dealerId, verifyCode),new VerifyInfoCallback(this));
			}

			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify);
		TitleBarView titleBar = (TitleBarView) findViewById(R.id.titleBarView);
		titleBar.setLeftButton("返回", new VerifyCloseListener(this));
		titleBar.setRightButton("已验证", -1, new VerifyRetryListener(this));
		titleBar.setCenterView("到店验证", null, null);
		
		codeEdit = (EditText) findViewById(R.id.verify_et);
		codeEdit.addTextChangedListener(new VerifyInputWatcher(this));
		clearButton = (Button) findViewById(R.id.clear);
		clearButton.setOnClickListener(this);
		// Sets the starting visibility from the field's current text.
		updateClearButton();
		verifyButton = (Button) findViewById(R.id.activity_verify_bt);
		verifyButton.setOnClickListener(this);
		
		AppUtils.showKeyboardDelayed(codeEdit);
		
		// setFilters replaces any filters from the layout with the space filter and a 40-character
		// cap.
		codeEdit.setFilters(new InputFilter[]{AppUtils.spaceFilter,new InputFilter.LengthFilter(40)});
	}
}
