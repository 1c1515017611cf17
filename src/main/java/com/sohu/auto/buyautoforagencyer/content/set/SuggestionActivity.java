/*
 * A feedback form. It checks the suggestion text, then sends it with the contact field and device
 * info in a FeedbackRequest, and SuggestionSubmitCallback takes the reply. Validation messages are
 * posted to the handler as what 0, with the message string as obj, for SuggestionMessageHandler to
 * show. The keyboard is brought up by a Timer task 668 ms after creation, and analytics sessions
 * follow onResume and onPause.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.request.FeedbackRequest;
import com.sohu.auto.core.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

/**
 * 意见反馈
 * 
 */
public class SuggestionActivity extends BaseActivity {

	/** 意见内容文本输入框 */
	EditText suggestionEdit;

	/** 联系方式输入框 */
	private EditText contactEdit;

	/** 提交按钮 */
	private Button submitButton;
	
	/**handler*/
	Handler handler = new Handler(new SuggestionMessageHandler(this));
	
	
	public void onClickSubmit(View v) {
		MobclickAgent.onEvent(context, "B_Feedback_Submit", "button");
		/** 意见内容不能为空 */
		if (suggestionEdit.getText().toString().equals("")) {
			// The empty check comes first so an empty field gets its own message rather than the
			// too-short one.
			Message msg = handler.obtainMessage(0, getStringResource(R.string.suggest_content_no_null));
			handler.sendMessage(msg);
			return;
		}
		/** 意见内容不能小于5个字 */
		if (suggestionEdit.getText().toString().length() < 5) {
			// Length counts characters, so "abcd" (4) is rejected and "abcde" (5) passes. The
			// contact field is never checked.
			Message msg = handler.obtainMessage(0, getStringResource(R.string.suggest_content_less_5));
			handler.sendMessage(msg);
			return;
		}
		RequestManager.getInstance().execute(
				new FeedbackRequest(this, suggestionEdit
						.getText().toString(), contactEdit.getText().toString(),
						RequestManager.getInstance().getDeviceInfo()),
				new SuggestionSubmitCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_suggestion);
		getBaseContext();
		suggestionEdit = (EditText) findViewById(R.id.suggestionEditText);
		Timer timer = new Timer();
		// The task runs on the Timer's own thread after 668 ms, so suggestionEdit must already be
		// assigned, which it is on the line above.
		timer.schedule(new SuggestionShowKeyboardTask(this), 668);

		contactEdit = (EditText) findViewById(R.id.contactWayEditText);
		submitButton = (Button) findViewById(R.id.activity_suggestion_bt);

		// 设置标题栏文字
		TitleBarView titleBar = (TitleBarView) findViewById(R.id.titleBarView);
		titleBar.setCenterView("意见反馈", null, null);
		titleBar.setLeftButton("返回", new SuggestionCloseListener(this));
	}

	@Override
	protected void onPause() {
		// Ends the analytics session for this screen; onResume starts it.
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

}
