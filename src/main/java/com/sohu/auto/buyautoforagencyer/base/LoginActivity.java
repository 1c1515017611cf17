/*
 * Login screen. A click on the login button reads both fields and toasts if either is empty. If
 * the username equals the stored one it posts message 0 at once; otherwise it first sends
 * UnameCheckRequest to UnameCheckCallback. Message 0 calls requestLogin, and LoginResultCallback
 * posts 2 on success, which saves the credentials and opens MainActivity, or 3 on failure. The
 * guide dialog shows on first use only, and being offline raises an alert that exits.
 */
package com.sohu.auto.buyautoforagencyer.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.view.EditTextClearView;
import com.sohu.auto.buyautoforagencyer.dialog.NoviceGuideDialog;
import com.sohu.auto.buyautoforagencyer.account.LoginRequest;
import com.sohu.auto.buyautoforagencyer.account.UnameCheckRequest;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;
import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.core.network.ResponseCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public class LoginActivity extends BaseActivity implements View.OnClickListener
{
	private EditTextClearView usernameView, passwordView;
	private Button loginButton;

	SharedPreferences prefs;

	Handler handler = new LoginHandler(this);

	/**
	 * One instance serves both fields and drops an inserted lone space or newline.
	 */
	InputFilter inputFilter = new UsernameInputFilter(this);

	/**
	 * Filled by LoginHandler from the authcode preference when empty.
	 */
	String authCode;

	/**
	 * Taken from the fields on each valid click; requestLogin and message 2 read them, so they
	 * must be set before message 0.
	 */
	String username;
	String password;

	String picUrl;

	boolean autoLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		prefs = app.getPreferences();

		boolean isFirstUse = prefs.getBoolean("isFirstUse", true);
		if (isFirstUse)
		{
			NoviceGuideDialog dialog = new NoviceGuideDialog(context);
			dialog.setStartClickListener(new FirstUseClickListener(this)).show();

			SharedPreferences.Editor editor = prefs.edit();
			// Written false at once, so the guide appears only on the first creation of this
			// screen, whichever way the dialog is closed.
			editor.putBoolean("isFirstUse", false);
			editor.commit();

		}

		picUrl = prefs.getString("picUrl", "------");

		usernameView = (EditTextClearView) findViewById(R.id.login_username);
		// Both fields accept at most 20 characters; the username is prefilled with the stored one.
		usernameView.getEditText().setFilters(new InputFilter[] { inputFilter, new InputFilter.LengthFilter(20) });
		usernameView.getEditText().setText(app.getPreferences().getString("username", ""));
		passwordView = (EditTextClearView) findViewById(R.id.login_password);
		passwordView.getEditText().setFilters(new InputFilter[] { inputFilter, new InputFilter.LengthFilter(20) });

		EditText usernameEdit = usernameView.getEditText();

		// 延迟弹出软键盘
		new Timer().schedule(new ShowKeyboardTask(this, usernameEdit), 668);

		loginButton = (Button) findViewById(R.id.login_login_bt);
		loginButton.setOnClickListener(this);

		if (!app.isNetworkAvailable())
		{
			handler.sendMessage(handler.obtainMessage(4, "您的网络不可用，请检查网络连接后再试！"));
		}
	}

	/**
	 * Puts the credentials on the RequestManager singleton before building and executing the
	 * LoginRequest.
	 */
	protected final void requestLogin()
	{
		RequestManager.getInstance().setUsername(username);
		RequestManager.getInstance().setPassword(password);
		LoginRequest lr = new LoginRequest(app);
		ResponseCallback rc = new LoginResultCallback(this);
		RequestManager.getInstance().execute(lr, rc);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.login_login_bt:
				boolean hasError = false;
				MobclickAgent.onEvent(context, "B_Login", "button");
				username = usernameView.getEditText().getText().toString();
				password = passwordView.getEditText().getText().toString();
				if (TextUtils.isEmpty(username))
				{
					DialogUtils.showToast(this, "用户名不能为空");
					hasError = true;
				}
				else if (TextUtils.isEmpty(password))
				{
					DialogUtils.showToast(this, "密码不能为空");
					hasError = true;
				}

				if (!hasError)
				{
					String BU = prefs.getString("username", "");
					// A match with the saved username skips the name check and logs in directly.
					if (!TextUtils.isEmpty(BU) && BU.equals(username))
					{
						handler.sendEmptyMessage(0);
					}
					else
					{
						RequestManager.getInstance().execute(new UnameCheckRequest(username), new UnameCheckCallback(this));
					}
				}
				break;
		}
	}

	@Override
	protected void onPause()
	{
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		MobclickAgent.onResume(this);
		super.onResume();
	}

}
