/*
 * Tests the background poll end to end: the alarm the app schedules is fired by hand through
 * AlarmManagerBroadcastReceiver, and its effects are read from the posted notification, the wake
 * lock, the local databases and an open chat. fireAlarm returns the alarm's repeat interval, so
 * tests also check that interval: 30 s after boot, 5 s while a chat is open. The poll runs off the
 * main thread and posts back, so tests wait on conditions or pump the looper with settle instead
 * of asserting at once.
 */
package com.sohu.auto.buyautoforagencyer.service;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.InitActivity;
import com.sohu.auto.buyautoforagencyer.content.MainActivity;
import com.sohu.auto.buyautoforagencyer.content.im.SendAcceptRecordActivity;
import com.sohu.auto.buyautoforagencyer.content.message.MessageActivity;
import com.sohu.auto.buyautoforagencyer.content.message.MessageTestCase;
import com.sohu.auto.buyautoforagencyer.db.ClientDbHelper;
import com.sohu.auto.buyautoforagencyer.db.CutPriceDbHelper;
import com.sohu.auto.buyautoforagencyer.dialog.CustomAlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PollingTest extends MessageTestCase
{
	/**
	 * The shared application holds the logged-in manId and the open chat's cutPriceId that the
	 * tests read.
	 */
	private final AutoAgencyerApplication app = app();

	/**
	 * Fires the repeating alarm once, as the system does: a new receiver for each broadcast. The
	 * poll runs 10 s later.
	 */
	private static long fireAlarm() throws Exception
	{
		// Peeks at the next alarm without removing it and replays its saved intent, so a later
		// call fires the same alarm again.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
		new AlarmManagerBroadcastReceiver().onReceive(app(), shadowOf(alarm.operation).getSavedIntent());
		return alarm.interval;
	}

	private static NotificationManager notifications()
	{
		return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private static String notified()
	{
		// The notification is found by the id R.string.notify_id; its shown text is the EXTRA_TEXT
		// extra, or null when nothing is posted.
		Notification n = shadowOf(notifications()).getNotification(R.string.notify_id);
		return n == null ? null : n.extras.getString(Notification.EXTRA_TEXT);
	}

	/** The splash screen starts the alarm; the user then logs in. */
	private static void startAndLogIn(String name, String password) throws Exception
	{
		Robolectric.buildActivity(InitActivity.class).setup();
		login(name, password);
	}

	/** The clients' local copy is written on its own thread, which logs when it is done. */
	static boolean clientsSaved()
	{
		// Matched by the log tag and the message endsave, so a test can wait for it before reading
		// the clients' database.
		return ShadowLog.getLogsForTag("---------------").stream().anyMatch(l -> "endsave".equals(l.msg));
	}

	/** Runs the main looper for a while: the time a poll that changes nothing takes. */
	private static void settle(long millis) throws Exception
	{
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;)
		{
			// Each step advances virtual time 10 ms and sleeps 10 ms of real time, so posted UI
			// work and background threads both progress; settle(12000) covers the poll's 10 s
			// delay.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
	}

	@Test
	public void bootStartsThePollThatLogsInAndNotifies() throws Exception
	{
		// Clears the ClientDbHelper singleton so the check at the end reads through a new
		// instance.
		ClientDbHelper.clearInstance();
		// The account an earlier login saved; after a reboot no login is in memory.
		app.getPreferences().edit().putString("username", "dealer01").putString("password", "123456").putBoolean("isAutoLogin", true).commit();
		// The boot broadcast must start PhoneListenerService and schedule the alarm with a 30 s
		// interval.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PhoneListenerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(30000, fireAlarm());
		// The device is kept awake until the poll has been sent.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		waitUntil(() -> notified() != null);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		// The poll logged in with the saved account, as manId shows, stored two cut-price rows for
		// it and counted three new leads.
		assertEquals("收到3条新的购车线索", notified());
		assertEquals("10001", app.manId);
		assertEquals(2, CutPriceDbHelper.getInstance(app).queryByManId("10001").size());
		waitUntil(PollingTest::clientsSaved);
		assertEquals("赵先生", ClientDbHelper.getInstance(app).queryClient("13911110003").clientName);
	}

	@Test
	public void tappingTheNotificationOpensTheMainScreenWithoutTheUpdateCheck() throws Exception
	{
		// A newer version is set on the server; the main screen opened from the notification must
		// not show the update dialog for it.
		server.setVersion("2.0", false);
		startAndLogIn("dealer01", "123456");
		fireAlarm();
		waitUntil(() -> notified() != null);
		shadowOf(notifications()).getNotification(R.string.notify_id).contentIntent.send();
		Intent tapped = shadowOf(app).getNextStartedActivity();
		// Intents started earlier are skipped until the one for MainActivity.
		while (!MainActivity.class.getName().equals(tapped.getComponent().getClassName()))
		{
			tapped = shadowOf(app).getNextStartedActivity();
		}
		// The default true makes the check fail if the update extra is missing.
		assertFalse(tapped.getBooleanExtra("update", true));
		Robolectric.buildActivity(MainActivity.class, tapped).setup();
		assertNull(notified());
		waitUntil(() -> app.getSharedPreferences("regapp", 0).getInt("messType", 0) == 1);
		// After messType in regapp becomes 1, a second of settling gives an update dialog time to
		// show before the test checks that none did.
		settle(1000);
		for (Dialog shown : ShadowDialog.getShownDialogs())
		{
			assertFalse(shown instanceof CustomAlertDialog);
		}
	}

	@Test
	public void noNewMessagesGiveNoNotification() throws Exception
	{
		startAndLogIn("dealer02", "654321");
		fireAlarm();
		// 12 s covers the 10 s poll delay; dealer02 has nothing new, so nothing may be posted.
		settle(12000);
		assertNull(notified());
	}

	@Test
	public void oneNewMessageIsNotifiedWithItsText() throws Exception
	{
		startAndLogIn("dealer01", "123456");
		deliver();
		server.buyerWrites("60002", "周末能去店里看车吗");
		fireAlarm();
		waitUntil(() -> notified() != null);
		// With a single new message the notification shows its text rather than a count.
		assertEquals("周末能去店里看车吗", notified());
	}

	@Test
	public void anOpenChatIsRefreshedAndOnlyOtherSellersAreNotified() throws Exception
	{
		MessageActivity list = openMessages();
		deliver();
		// onComplete is called by hand and the looper idled so the list shows the delivered
		// conversations before row 0 is opened.
		list.onComplete();
		shadowOf(Looper.getMainLooper()).idle();
		SendAcceptRecordActivity chat = openChat(list, 0);
		ListView history = (ListView) chat.findViewById(R.id.listView);
		int shown = history.getCount();
		server.buyerWrites(app.cutPriceId, "今天能提车吗");
		// A message for the open chat shortens the interval to 5 s and lands in the chat without a
		// notification.
		assertEquals(5000, fireAlarm());
		waitUntil(() -> history.getCount() == shown + 1);
		assertNull(notified());
		// One message to the other conversation and one to the open chat give a notification
		// counting 2, while the open chat still gets its own as the newest row.
		server.buyerWrites("60001".equals(app.cutPriceId) ? "60002" : "60001", "还有现车吗");
		server.buyerWrites(app.cutPriceId, "颜色可以选吗");
		fireAlarm();
		waitUntil(() -> notified() != null);
		assertEquals("收到2条新的购车线索", notified());
		waitUntil(() -> history.getCount() == shown + 2);
		TextView last = (TextView) history.getAdapter().getView(shown + 1, null, history).findViewById(R.id.message_content);
		assertEquals("颜色可以选吗", last.getText().toString());
	}
}
