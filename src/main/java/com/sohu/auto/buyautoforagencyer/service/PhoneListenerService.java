/*
 * Service that listens to call state and shows a draggable floating card with a client's name,
 * phone and car. onCreate registers a CallStateListener with the telephony service. PhoneHandler,
 * HideTask, CancelClickListener and DragTouchListener all act on the windowManager, view and
 * layoutParams kept here, and a null view means no card is shown.
 */
package com.sohu.auto.buyautoforagencyer.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo;

import java.util.Timer;

public class PhoneListenerService extends Service {
	private Context context;
	WindowManager windowManager;
	View view;
	WindowManager.LayoutParams layoutParams;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// autoHide is always set true here, so every card gets a hide timer.
		autoHide = true;
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(new CallStateListener(this),
				PhoneStateListener.LISTEN_CALL_STATE);
	}

	Timer timer;
	boolean autoHide;
	Handler handler = new PhoneHandler(PhoneListenerService.this);

	// 显示来电客户信息的悬浮窗
	void showIncomingView(ClientInfo ci) {
		// Only one card exists at a time, so an existing card is removed before a new one is
		// built.
		if (view != null) {
			windowManager.removeView(view);
			view = null;
		}
		if (autoHide) {
			timer = new Timer();
			// HideTask posts message 1 after 10000 ms instead of touching the view from the timer
			// thread.
			timer.schedule(new HideTask(this), 10000L);
		}
		view = View.inflate(getApplicationContext(), R.layout.info_incoming_calls, null);
		LinearLayout cancel = (LinearLayout) view.findViewById(R.id.cancel_ll);
		cancel.setOnClickListener(new CancelClickListener(this));
		TextView name = (TextView) view.findViewById(R.id.incoming_name);
		TextView phone = (TextView) view.findViewById(R.id.incoming_phone);
		TextView carStyle = (TextView) view.findViewById(R.id.customer_carStyle);
		name.setText(ci.clientName);
		phone.setText(ci.phone);
		carStyle.setText(ci.carName);
		view.setOnTouchListener(new DragTouchListener(this));
		// Fresh params for each card, starting at offset 0,0. DragTouchListener changes these same
		// params while the card is dragged.
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.height = -2;
		layoutParams.width = -1;
		layoutParams.flags = 136;
		layoutParams.format = -3;
		layoutParams.gravity = 51;
		layoutParams.x = 0;
		layoutParams.y = 0;
		layoutParams.type = 2010;
		windowManager.addView(view, layoutParams);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
