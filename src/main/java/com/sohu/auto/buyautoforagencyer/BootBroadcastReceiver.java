/*
 * On each broadcast it receives, it gets the process's AutoAgencyerApplication, calls startAlarm
 * with 30000 and starts PhoneListenerService.
 */
package com.sohu.auto.buyautoforagencyer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sohu.auto.buyautoforagencyer.service.PhoneListenerService;

/**
 * Restarts the repeating alarm and the phone listener service.
 */
public class BootBroadcastReceiver extends BroadcastReceiver {
	private Context context;
	private AutoAgencyerApplication application;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		// The cast throws ClassCastException unless the manifest's application class is
		// AutoAgencyerApplication.
		application = (AutoAgencyerApplication) this.context.getApplicationContext();
		application.startAlarm(30000);
		Intent phoneListener = new Intent(context, PhoneListenerService.class);
		context.startService(phoneListener);
	}
}
