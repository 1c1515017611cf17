/*
 * Polls the server for new messages on a repeating system alarm, even while the device sleeps.
 * startAlarm schedules a wake-up broadcast back to this receiver. Each onReceive takes a partial
 * wake lock, caches the context, notification manager and application, then schedules
 * AlarmCheckTask on a new Timer. The task reads those fields, so onReceive must run first.
 * Requests go through the shared RequestManager with callbacks that hold this receiver, and
 * showNotification posts a notification that opens MainActivity.
 */
package com.sohu.auto.buyautoforagencyer.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.account.LoginRequest;
import com.sohu.auto.buyautoforagencyer.client.ClientListRequest;
import com.sohu.auto.buyautoforagencyer.api.message.MessageCountRequest;
import com.sohu.auto.buyautoforagencyer.api.message.MessageListRequest;
import com.sohu.auto.buyautoforagencyer.content.MainActivity;
import com.sohu.auto.buyautoforagencyer.model.CutPriceObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {
	private NotificationManager notificationManager;
	AutoAgencyerApplication app;
	Context context;
	/**
	 * 开启定时器服务
	 */
	public static void startAlarm(Context context, long delay) {
		Log.e("AlarmManagerBroadcastReceiver", "startAlarm");
		AlarmManager alarm = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(context, AlarmManagerBroadcastReceiver.class);
		i.putExtra("onetime", Boolean.FALSE);
		// Request code 0 with flags 0 matches the same PendingIntent on every call, so
		// setRepeating replaces any earlier alarm instead of adding another.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
		// The first broadcast fires immediately and later ones every delay milliseconds, so delay
		// is the interval, not an initial offset.
		alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				delay, pi);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		// wl is replaced on every broadcast, and AlarmCheckTask releases whichever lock is stored
		// when it runs.
		wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				"YOUR TAG");
		// Acquire the lock; AlarmCheckTask releases it once it has run
		wl.acquire();
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		app = (AutoAgencyerApplication) context.getApplicationContext();
		// 10秒后执行定时任务
		timer = new Timer();
		// 10 * 1000 = 10000 ms; the held wake lock keeps the CPU running until the task releases
		// it.
		timer.schedule(task, 10 * 1000);
	}
	PowerManager.WakeLock wl;
	Timer timer;
	/**
	 * The task gets this receiver so it can read app, timer and wl, which onReceive sets.
	 */
	TimerTask task = new AlarmCheckTask(AlarmManagerBroadcastReceiver.this);
	Handler handler = new ReceiverHandler(AlarmManagerBroadcastReceiver.this);
	ArrayList groups;
	/**
	 * 自动登录
	 */
	protected final void autoLogin() {
		SharedPreferences preferences = app.getPreferences();
		// Logs in only when the stored flag is true; missing username or password fall back to
		// empty strings.
		if (preferences.getBoolean("isAutoLogin", false)) {
			String username = preferences.getString("username", "");
			String password = preferences.getString("password", "");
			// Credentials are set on the shared RequestManager before execute, so LoginRequest is
			// sent with them.
			RequestManager.getInstance().setUsername(username);
			RequestManager.getInstance().setPassword(password);
			RequestManager.getInstance().execute(new LoginRequest(app),
					new LoginCallback(AlarmManagerBroadcastReceiver.this));
		}
	}

	/**
	 * 显示通知
	 */
	@SuppressWarnings("deprecation")
	public final void showNotification(String title, String content) {
		Notification notification = new Notification(R.drawable.ic_launcher,
				"有新消息", System.currentTimeMillis());
		notification.defaults = Notification.DEFAULT_ALL;
		// The notification is removed once the user taps it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		Intent notificationIntent = new Intent(context, MainActivity.class);
		// NEW_TASK is needed because the activity is started from a receiver context, not an
		// activity.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notificationIntent.putExtra("update", false);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 134217728);
		notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(title)
				.setContentText(content).setContentIntent(pendingIntent).build();
		// Every call uses the same id, so a newer notification replaces the one already shown.
		notificationManager.notify(R.string.notify_id, notification);
	}

	/**
	 * 查找与给定条件匹配的消息，没有则返回null
	 */
	static CutPriceObject findMatchingSeller(String manId, String pid,
			String userId, List<CutPriceObject> sellers) {
		// Linear scan that returns the first element whose three ids all match, or null for an
		// empty list; each element's ids must be non-null because equals is called on them.
		Iterator<CutPriceObject> iterator = sellers.iterator();
		while (iterator.hasNext()) {
			CutPriceObject cutPriceObject = iterator.next();
			if (cutPriceObject.manId.equals(manId)
					&& cutPriceObject.pid.equals(pid)
					&& cutPriceObject.userId.equals(userId)) {
				return cutPriceObject;
			}
		}
		return null;
	}

	// 获取客户列表
	void requestClientList(String mode) {
		// Sends app.manId and mode; success goes to LeadListCallback and failure to
		// ErrorLogCallback.
		RequestManager.getInstance().execute(
				new ClientListRequest(app.manId, mode),
				new LeadListCallback(this),
				new ErrorLogCallback(this), null);
	}

	// 获取新消息数
	void requestMessageCount() {
		// Only a success callback is passed, so a failed count request gets no handler here.
		RequestManager.getInstance().execute(
				new MessageCountRequest(app.manId),
				new UnreadCountCallback(this), null, null);
	}

	// 获取消息列表
	void requestMessageList() {
		RequestManager.getInstance().execute(
				new MessageListRequest(app.manId),
				new LeadsCallback(this), null, null);
	}

}
