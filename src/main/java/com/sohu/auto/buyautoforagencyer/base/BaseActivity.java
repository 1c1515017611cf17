/*
 * Base for the app's activities. On creation it adds itself to the application's shared activity
 * list, skipping duplicate classes and the order and clew screens. It also points the
 * RequestManager singleton's error listener and callback at a per-activity
 * NetworkRequestController, and restores session fields from a saved bundle. onSaveInstanceState
 * writes those same keys back. onResume starts a relogin when RequestManager flags one as required
 * and none is recorded. finish removes this class's entry from the shared list, and
 * finishAllActivities closes every listed activity after resetting the application's refresh
 * flags.
 */
package com.sohu.auto.buyautoforagencyer.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.dialog.NetworkRequestController;
import com.sohu.auto.buyautoforagencyer.content.clew.AccurateClewActivity;
import com.sohu.auto.buyautoforagencyer.content.clew.EnquireClewActivity;
import com.sohu.auto.buyautoforagencyer.content.order.DoneOrderActivity;
import com.sohu.auto.buyautoforagencyer.content.order.WaitOrderActivity;
import com.sohu.auto.buyautoforagencyer.account.LoginRequest;
import com.sohu.auto.core.network.ErrorCallback;
import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;
import com.sohu.auto.core.network.RequestManager;

import java.io.Serializable;

public class BaseActivity extends Activity
{
	/**
	 * Set in onCreate from getApplicationContext and null before that, so finishAllActivities,
	 * reLogin and finish must only run after onCreate.
	 */
	public AutoAgencyerApplication app;

	/**
	 * Equals this after onCreate; the handlers in this package pass it as the owner of their
	 * dialogs.
	 */
	public Context context = null;

	/**
	 * Created in onCreate and registered again on the singleton in onResume and onActivityResult,
	 * so network errors go to whichever activity last did so; it must implement both ErrorListener
	 * and ErrorCallback for the casts.
	 */
	protected NetworkRequestController activityObserver = null;

	private AudioManager audioManager;

	/**
	 * 显示提示对话框；消息 1 在确认后关闭所有页面并返回登录页。
	 */
	Handler messageHandler = new Handler(new BaseActivityHandler(this));

	/**
	 * Returns null when there is no launching intent or no extra under key.
	 */
	public final Serializable getSerializableIntentExtra(String key)
	{
		Intent intent = getIntent();
		if (null != intent)
		{
			return intent.getSerializableExtra(key);
		}
		return null;
	}

	public final String getStringResource(int resId)
	{
		// Reads through context, so it is valid only after onCreate.
		return context.getResources().getString(resId);
	}

	public final void finishAllActivities()
	{
		// Resetting the tab and the three refresh flags makes the order and clew lists reload once
		// a new session starts.
		app.orderTab = 0;
		app.waitOrderNeedRefresh = true;
		app.doneOrderNeedRefresh = true;
		app.clewNeedRefresh = true;

		// Counts down because each BaseActivity.finish removes its own entry from this same list,
		// so a removal never shifts an index still to be visited.
		for (int i = app.activities.size() - 1; i >= 0; i--)
		{
			app.activities.get(i).finish();
		}
	}

	/**
	 * 使用已保存的账号重新登录。
	 */
	public final void reLogin()
	{
		LoginRequest lr = new LoginRequest(app);
		// Success goes to BaseLoginCallback, which updates the token and resends the pending
		// request; errors go to LoginErrorCallback, which offers a return to login.
		RequestInfo requestInfo = new RequestInfo(lr, new BaseLoginCallback(this), new LoginErrorCallback(this), activityObserver, (byte) 0);
		RequestManager.getInstance().submit(requestInfo);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Starts true so both volume keys are consumed here, on down and up, and never reach
		// super; every other key returns super's result.
		boolean ret = true;
		switch (event.getKeyCode())
		{
			case KeyEvent.KEYCODE_VOLUME_UP:
				// Adjusting only on ACTION_DOWN makes one press change the music volume by one
				// step, not two.
				if (event.getAction() == KeyEvent.ACTION_DOWN)
					audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
				break;

			case KeyEvent.KEYCODE_VOLUME_DOWN:
				if (event.getAction() == KeyEvent.ACTION_DOWN)
					audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
				break;

			default:
				ret = super.dispatchKeyEvent(event);
				break;
		}
		return ret;
	}

	@Override
	public synchronized void finish()
	{
		// Removes the first entry with this class name, then breaks at once so the for-each does
		// not go on over a list it just modified.
		for (Activity activity : app.activities)
		{
			if (activity.getClass().getName().equals(this.getClass().getName()))
			{
				app.activities.remove(activity);
				break;
			}
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Returning from another activity re-registers this one's observer, which that activity
		// may have replaced.
		RequestManager.getInstance().setErrorListener((ErrorListener) activityObserver);
		RequestManager.getInstance().setErrorCallback((ErrorCallback) activityObserver);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		app = (AutoAgencyerApplication) getApplicationContext();
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		context = this;
		activityObserver = new NetworkRequestController(this);
		RequestManager.getInstance().setErrorListener((ErrorListener) activityObserver);
		RequestManager.getInstance().setErrorCallback((ErrorCallback) activityObserver);
		// Each key is applied only when present, so a bundle lacking a key leaves the current
		// value in place; the keys match onSaveInstanceState.
		if (savedInstanceState != null)
		{
			if (savedInstanceState.getString("userid") != null)
			{
				RequestManager.getInstance().setUsername(savedInstanceState.getString("userid"));
			}
			if (savedInstanceState.getString("password") != null)
			{
				RequestManager.getInstance().setPassword(savedInstanceState.getString("password"));
			}
			if (savedInstanceState.getString("manid") != null)
			{
				app.manId = savedInstanceState.getString("manid");
			}
			if (savedInstanceState.getString("tai") != null)
			{
				AutoAgencyerApplication.clientId = savedInstanceState.getString("tai");
			}
			if (savedInstanceState.getString("dealerid") != null)
			{
				app.dealerId = savedInstanceState.getString("dealerid");
			}
		}

		// 订单和线索页面不加入页面列表
		boolean activityExists = false;
		// For the four order and clew classes the condition holds on any iteration, so they are
		// never added to a non-empty list.
		for (Activity activity : app.activities)
		{
			if (activity.getClass().getName().equals(this.getClass().getName())
					|| DoneOrderActivity.class.getName().equals(this.getClass().getName()) || WaitOrderActivity.class.getName().equals(this.getClass().getName())
					|| AccurateClewActivity.class.getName().equals(this.getClass().getName()) || EnquireClewActivity.class.getName().equals(this.getClass().getName()))
			{
				activityExists = true;
				break;
			}
		}

		if (!activityExists)
		{
			app.activities.add(this);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		RequestManager.getInstance().setErrorListener((ErrorListener) activityObserver);
		RequestManager.getInstance().setErrorCallback((ErrorCallback) activityObserver);
		if (RequestManager.getInstance().isReloginRequired())
		{
			// A recorded relogin request means one is already in flight, so resuming several
			// screens does not submit a second one.
			if (RequestManager.getInstance().getReloginRequest() == null)
			{
				reLogin();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Nothing is written when no username is set, and onCreate's null checks then leave the
		// session untouched on restore.
		if (null != RequestManager.getInstance().getUsername())
		{
			outState.putString("userid", RequestManager.getInstance().getUsername());
			outState.putString("password", RequestManager.getInstance().getPassword());
			outState.putString("manid", app.manId);
			outState.putString("dealerid", app.dealerId);
			outState.putString("tai", AutoAgencyerApplication.clientId);
		}
		super.onSaveInstanceState(outState);
	}
}
