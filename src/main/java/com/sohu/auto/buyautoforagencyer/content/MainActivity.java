/*
 * Main tabbed screen that builds four tabs, keeps the bottom radio buttons and tab backgrounds in
 * step with the shown tab, and starts the app's background work. onCreate sends dealer and client
 * list requests. Their callbacks write shared fields and post numbered messages to MainHandler.
 * onCreate also schedules DelayedStartTask for the update check and message status, and starts the
 * phone listener service when it is not running. The callbacks, task and handler reach app, prefs,
 * dealerGroups, checkUpdate and handler through package-private fields, so onCreate must set them
 * before those run. Back asks to confirm exit; the volume keys adjust the music volume.
 */
package com.sohu.auto.buyautoforagencyer.content;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.content.clew.NewClewActivity;
import com.sohu.auto.buyautoforagencyer.content.contact.ContactActivity;
import com.sohu.auto.buyautoforagencyer.content.message.MessageActivity;
import com.sohu.auto.buyautoforagencyer.content.set.SetActivity;
import com.sohu.auto.buyautoforagencyer.model.GroupInfo;
import com.sohu.auto.buyautoforagencyer.agency.AgencyListRequest;
import com.sohu.auto.buyautoforagencyer.client.ClientListRequest;
import com.sohu.auto.buyautoforagencyer.service.CompletionListener;
import com.sohu.auto.buyautoforagencyer.service.PhoneListenerService;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Four tabs in the order clew, client, set, message. The index of each id in tabButtonIds equals
 * the currentTab value 0 to 3.
 */
public class MainActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener, CompletionListener {
	private TabHost tabHost;
	/**
	 * Backgrounds of the four bottom tabs; updateTabBackground highlights one of them.
	 */
	private RelativeLayout tab1Layout, tab2Layout, tab3Layout, tab4Layout;
	/**
	 * Only three buttons are kept in fields; the fourth is looked up by id where needed.
	 */
	private RadioButton tab1Button, tab2Button, tab3Button;
	private int[] tabButtonIds = new int[] {R.id.activity_main_tab_rb1, R.id.activity_main_tab_rb2, R.id.activity_main_tab_rb3, R.id.activity_main_tab_rb4};
	/**
	 * Index 0 to 3 of the shown tab, written only by selectTab.
	 */
	private int currentTab;

	private Context context;
	/**
	 * Shared application object: manId is read from it, agencyNames and mainActivity are written
	 * to it, and tabIndex is consumed in onCreate.
	 */
	AutoAgencyerApplication app;
	private AudioManager audioManager;

	/**
	 * Groups from the latest client list reply, written by CarListCallback and read by MainHandler
	 * on message 3.
	 */
	ArrayList<GroupInfo> dealerGroups;
	/**
	 * Read by DelayedStartTask; onCreate replaces it with the launch intent's "update" extra,
	 * which defaults to true.
	 */
	boolean checkUpdate = true; // 是否检测客户端更新
	/**
	 * Created while the activity is constructed, so it is bound to that thread's looper. Messages
	 * that network callbacks and the delayed task post here run back on that thread.
	 */
	Handler handler = new MainHandler(this);
	/**
	 * Set in onCreate before the delayed task is scheduled, because the task and MessTypeCallback
	 * both read it.
	 */
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		context = this;
		app = (AutoAgencyerApplication) getApplicationContext();
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		tabHost = getTabHost();
		// Each tag here is what selectTab passes to setCurrentTabByTag, so tags and selectTab
		// cases must change together.
		TabHost.TabSpec tab1 = tabHost.newTabSpec("clew").setIndicator("clew");
		Intent t1 = new Intent(this, NewClewActivity.class);
		tab1.setContent(t1);
		tabHost.addTab(tab1);
		TabHost.TabSpec tab2 = tabHost.newTabSpec("client").setIndicator("client");
		Intent t2 = new Intent(this, ContactActivity.class);
		tab2.setContent(t2);
		tabHost.addTab(tab2);
		TabHost.TabSpec tab3 = tabHost.newTabSpec("set").setIndicator("set");
		Intent t3 = new Intent(this, SetActivity.class);
		tab3.setContent(t3);
		tabHost.addTab(tab3);
		// The fourth tab, built the same way in one chained call.
		tabHost.addTab(tabHost.newTabSpec("message").setIndicator("message").setContent(new Intent(this, MessageActivity.class)));
		tab1Layout = (RelativeLayout) findViewById(R.id.activity_main_tab1);
		tab2Layout = (RelativeLayout) findViewById(R.id.activity_main_tab2);
		tab3Layout = (RelativeLayout) findViewById(R.id.activity_main_tab3);
		tab4Layout = (RelativeLayout) findViewById(R.id.activity_main_tab4);

		tab1Button = (RadioButton) findViewById(R.id.activity_main_tab_rb1);
		// Listeners are attached before the first selectTab, so its setChecked calls reach
		// onCheckedChanged. That re-enters selectTab for the same button at most once, since a
		// button already in the requested state fires no callback.
		tab1Button.setOnCheckedChangeListener(this);
		tab2Button = (RadioButton) findViewById(R.id.activity_main_tab_rb2);
		tab2Button.setOnCheckedChangeListener(this);
		tab3Button = (RadioButton) findViewById(R.id.activity_main_tab_rb3);
		tab3Button.setOnCheckedChangeListener(this);
		((RadioButton) findViewById(R.id.activity_main_tab_rb4)).setOnCheckedChangeListener(this);

		// app.tabIndex chooses the opening tab and must be 0 to 3, or the array lookup throws. It
		// is reset to 0 so the next launch opens the first tab unless it is set again.
		selectTab(tabButtonIds[app.tabIndex]);
		app.tabIndex = 0;

		app.mainActivity = this;
		// Set before the task below is scheduled, so the task sees the intent's value.
		checkUpdate = getIntent().getBooleanExtra("update", true);

		// Mode 0 is Context.MODE_PRIVATE.
		prefs = this.getSharedPreferences("regapp", 0);

		// 延时开始任务
		Executors.newScheduledThreadPool(1).schedule(new DelayedStartTask(this), 1000, TimeUnit.MILLISECONDS);

		// 获取经销商列表
		if (app.agencyNames == null || app.agencyNames.length == 0) {
			AgencyListRequest listRequest = new AgencyListRequest(app.manId);
			RequestManager.getInstance().execute(listRequest, new CityListCallback(this), null, null);
		}

		// Clears the notification with id R.string.notify_id; exitApp does the same.
		cancelNotification();

		// 获取并保存客户信息
		ClientListRequest clientRequest = new ClientListRequest(app.manId, "1");
		// A reply goes to CarListCallback and a failure to ErrorCallback; both finish on the
		// handler through messages 3 and 4.
		RequestManager.getInstance().execute(clientRequest, new CarListCallback(this), new ErrorCallback(this), null);
		// Matches the fully qualified class name, so a rename of the service class must be
		// mirrored in this string.
		if (!isServiceRunning("com.sohu.auto.buyautoforagencyer.service.PhoneListenerService")) {
			Intent intent = new Intent(context, PhoneListenerService.class);
			context.startService(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posts message 2 on every resume; onComplete posts the same message.
		handler.sendEmptyMessage(2);
	}

	/**
	 * Scans the running services that ActivityManager returns, asking for at most 30. A running
	 * service that falls outside those 30 reads as not running. On a match it prints the name to
	 * standard output and stops.
	 */
	private boolean isServiceRunning(String serviceName) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceName.equals(serviceList.get(i).service.getClassName())) {
				isRunning = true;
				System.out.println(serviceName);
				break;
			}
		}
		return isRunning;
	}

	/**
	 * Maps a button id to a tab tag and index. Example: rb3 shows tab "set", sets currentTab to 2,
	 * highlights tab3Layout, then checks rb3 and unchecks the other three. An unknown id leaves
	 * the tab and backgrounds alone but still reapplies checked states from the current index.
	 */
	private void selectTab(int buttonId) {
		switch (buttonId) {
			case R.id.activity_main_tab_rb1:
				tabHost.setCurrentTabByTag("clew");
				currentTab = 0;
				updateTabBackground(currentTab);
				break;
			case R.id.activity_main_tab_rb2:
				tabHost.setCurrentTabByTag("client");
				currentTab = 1;
				updateTabBackground(currentTab);
				break;
			case R.id.activity_main_tab_rb3:
				tabHost.setCurrentTabByTag("set");
				currentTab = 2;
				updateTabBackground(currentTab);
				break;
			case R.id.activity_main_tab_rb4:
				tabHost.setCurrentTabByTag("message");
				currentTab = 3;
				updateTabBackground(currentTab);
				break;
		}
		int currentTab = this.currentTab;
		// The buttons are checked and unchecked by hand here, so exactly one matches currentTab;
		// each uncheck fires onCheckedChanged with false, which is ignored.
		for (int i = 0; i < tabButtonIds.length; i++) {
			if (i == currentTab) {
				((RadioButton) findViewById(tabButtonIds[i])).setChecked(true);
			} else {
				((RadioButton) findViewById(tabButtonIds[i])).setChecked(false);
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The result is true when the event is consumed here, and false or the superclass's result
		// otherwise.
		boolean handled = false;
		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					// The exit action is ExitClickListener; the other listener slot is null.
					DialogUtils.showPromptDialog(this, "您确定要退出吗？", "取消", "退出", null, new ExitClickListener(this));
					handled = true;
				} else {
					// Only the back key's non-down events reach the superclass.
					handled = super.dispatchKeyEvent(event);
				}
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN: {
				// Moves the music stream one step, showing the volume UI and playing a sound.
				if (event.getAction() == KeyEvent.ACTION_DOWN)
					audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
				// Set for both down and up, so neither volume event reaches default handling.
				handled = true;
				break;
			}
			case KeyEvent.KEYCODE_VOLUME_UP: {
				if (event.getAction() == KeyEvent.ACTION_DOWN)
					audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
				handled = true;
				break;
			}
			default:
				handled = super.dispatchKeyEvent(event);
				break;
		}
		return handled;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecked events are ignored, because selectTab unchecks the other buttons itself.
		if (isChecked)
			selectTab(buttonView.getId());
	}

	/**
	 * All four are reset first, then one is highlighted. A value outside 0 to 3 leaves all four
	 * normal.
	 */
	private void updateTabBackground(int currentTab) {
		tab1Layout.setBackgroundResource(R.color.bottom_bar_bg_normal);
		tab2Layout.setBackgroundResource(R.color.bottom_bar_bg_normal);
		tab3Layout.setBackgroundResource(R.color.bottom_bar_bg_normal);
		tab4Layout.setBackgroundResource(R.color.bottom_bar_bg_normal);
		switch (currentTab) {
			case 0:
				tab1Layout.setBackgroundResource(R.color.bottom_bar_bg_pressed);
				break;
			case 1:
				tab2Layout.setBackgroundResource(R.color.bottom_bar_bg_pressed);
				break;
			case 2:
				tab3Layout.setBackgroundResource(R.color.bottom_bar_bg_pressed);
				break;
			case 3:
				tab4Layout.setBackgroundResource(R.color.bottom_bar_bg_pressed);
				break;
			default:
				break;
		}
	}

	private void cancelNotification() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels by id alone, so the notification has to be posted with the same id and no tag.
		notificationManager.cancel(R.string.notify_id);
	}

	@Override
	public final void onComplete() {
		handler.sendEmptyMessage(2);
	}

	/**
	 * Cancels the notification and finishes the activity, then System.exit(0) ends the process, so
	 * the lifecycle callbacks that finish starts may not get to run.
	 */
	public final void exitApp() {
		cancelNotification();
		finish();
		System.exit(0);
	}
}
