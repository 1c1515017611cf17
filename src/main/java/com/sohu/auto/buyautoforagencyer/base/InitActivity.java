/*
 * Splash screen. Without a network it shows an alert that exits; with auto-login stored, it logs
 * in with the saved credentials through InitLoginCallback, which sets updated on success. After
 * 3000 ms InitTimerTask posts message 1, and InitHandler opens MainActivity if updated is set by
 * then or LoginActivity if not. The back key exits the process, and the application's alarm is
 * started with 30000 ms.
 */
package com.sohu.auto.buyautoforagencyer.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.account.LoginRequest;
import com.sohu.auto.core.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public class InitActivity extends BaseActivity
{
	SharedPreferences prefs;
	private String username;
	private String password;
	private boolean autoLogin;

	/**
	 * Avatar URL stored from an earlier session, compared by InitLoginCallback with the one just
	 * received.
	 */
	String picUrl;

	/**
	 * Read only when the timer fires, so a login reply arriving after 3000 ms does not change
	 * which screen opens.
	 */
	boolean updated = false;

	Handler handler = new InitHandler(this);

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		boolean ret;
		switch (event.getKeyCode())
		{
			case KeyEvent.KEYCODE_BACK:
				// On key down the process exits; a back key up falls through to default and goes
				// to super.
				if (KeyEvent.ACTION_DOWN == event.getAction())
				{
					System.exit(0);
					ret = true;
					break;
				}

			default:
				ret = super.dispatchKeyEvent(event);
				break;
		}
		return ret;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_init);

		prefs = app.getPreferences();

		picUrl = prefs.getString("picUrl", "------");

		if (!app.isNetworkAvailable())
		{
			Message msg = handler.obtainMessage(0, "您的网络不可用，请检查网络连接后再试！");
			handler.sendMessage(msg);
		}
		else
		{
			autoLogin = prefs.getBoolean("isAutoLogin", false);
			if (autoLogin == true)
			{
				username = app.getPreferences().getString("username", "");
				password = app.getPreferences().getString("password", "");

				RequestManager.getInstance().setUsername(username);
				RequestManager.getInstance().setPassword(password);

				RequestManager.getInstance().execute(new LoginRequest(app), new InitLoginCallback(this), null, null);
			}
		}

		// Scheduled even when offline, so message 1 still navigates after 3000 ms.
		new Timer().schedule(new InitTimerTask(this), 3000L);

		app.startAlarm(30000L);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
