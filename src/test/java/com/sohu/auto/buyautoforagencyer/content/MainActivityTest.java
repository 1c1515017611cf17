/*
 * Drives MainActivity under Robolectric from a login intent. It covers the tab content, tab
 * switching with the bottom bar colours, the exit prompt on back, the start-up requests that fill
 * gift names and the client store, and the update offer with its download. Most tests end with
 * startUpDone, so the delayed start-up work finishes inside the test that started it. The helpers
 * read tab backgrounds and find visible text the same way StartApp collects shown views.
 */
package com.sohu.auto.buyautoforagencyer.content;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.AppTestCase;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.db.ClientDbHelper;
import com.sohu.auto.buyautoforagencyer.dialog.CustomAlertDialog;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase
{
	private static AutoAgencyerApplication app()
	{
		return (AutoAgencyerApplication) RuntimeEnvironment.getApplication();
	}

	private static MainActivity openMain() throws InterruptedException
	{
		return Robolectric.buildActivity(MainActivity.class, login("dealer01", "123456")).setup().get();
	}

	/** Waits until the delayed start-up work has answered (it stores messType), then a little more. */
	private static void startUpDone() throws InterruptedException
	{
		// messType is read from the "regapp" preferences with a default of 0, so the wait lasts
		// until start-up writes 1.
		waitUntil(() -> app().getSharedPreferences("regapp", 0).getInt("messType", 0) == 1);
		// Then 50 rounds each advance the main looper by 10 ms and sleep 10 ms. That is about half
		// a second of both simulated and real time, so main-thread posts and background threads
		// that follow the answer can run.
		for (int i = 0; i < 50; i++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
	}

	private static int background(MainActivity main, int id)
	{
		// Expects a plain ColorDrawable background; any other drawable throws ClassCastException
		// here.
		return ((ColorDrawable) main.findViewById(id).getBackground()).getColor();
	}

	/** Whether a visible text view under view shows text, as the start finds the views it prints. */
	private static boolean shows(View view, String text)
	{
		// Only TextViews whose whole text equals the argument count, so a partial match fails.
		// StartApp.shown fills the list it is given with the visible views.
		return StartApp.shown(view, new ArrayList<View>()).stream().anyMatch(v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
	}

	@Test
	public void tabContentShowsTheLeadsThenTheContactsAfterTheirButton() throws Exception
	{
		MainActivity main = openMain();
		View content = main.findViewById(android.R.id.tabcontent);
		// The first tab shows a lead's name. After the second tab's button is clicked, a contact's
		// name must appear and the lead's name must be gone.
		waitUntil(() -> shows(content, "李女士"));
		main.findViewById(R.id.activity_main_tab_rb2).performClick();
		waitUntil(() -> shows(content, "陈先生"));
		assertFalse(shows(content, "李女士"));
		startUpDone();
	}

	@Test
	public void tabsOpenAtTabIndexSwitchAndBackAsksBeforeExit() throws Exception
	{
		Intent intent = login("dealer01", "123456");
		// Set before the activity is built so that it opens on the third tab, tagged "set". The
		// assert that follows shows the activity resets tabIndex to 0 once it has read it.
		app().tabIndex = 2;
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		assertEquals("set", main.getTabHost().getCurrentTabTag());
		assertEquals(0, app().tabIndex);
		// The selected tab's background takes the pressed colour and the others take the normal
		// colour. Switching tabs moves the pressed colour from tab3 to tab2.
		int pressed = main.getResources().getColor(R.color.bottom_bar_bg_pressed);
		assertEquals(pressed, background(main, R.id.activity_main_tab3));

		main.findViewById(R.id.activity_main_tab_rb2).performClick();
		assertEquals("client", main.getTabHost().getCurrentTabTag());
		assertEquals(pressed, background(main, R.id.activity_main_tab2));
		assertEquals(main.getResources().getColor(R.color.bottom_bar_bg_normal), background(main, R.id.activity_main_tab3));

		// Back does not finish the activity; it opens the exit confirmation. Cancel closes the
		// dialog and leaves the activity running.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals("您确定要退出吗？", ((TextView) prompt.findViewById(R.id.dialog_message)).getText().toString());
		assertEquals("退出", ((TextView) prompt.findViewById(R.id.dialog_btn_ok)).getText().toString());
		prompt.findViewById(R.id.dialog_btn_cancel).performClick();
		assertFalse(prompt.isShowing());
		assertFalse(main.isFinishing());
		startUpDone();
	}

	@Test
	public void startUpFetchesGiftNamesAndStoresTheClientsForIncomingCalls() throws Exception
	{
		MainActivity main = openMain();
		// Both fields are filled by separate start-up answers, so the wait needs both.
		waitUntil(() -> app().agencyNames != null && main.dealerGroups != null);
		assertTrue(app().agencyNames[0].length() > 0);
		// Runs the main-thread tasks queued by those answers, which start the writer thread before
		// the loop below looks for it.
		shadowOf(Looper.getMainLooper()).idle();
		// the clients are written on a thread of their own
		for (Thread t : Thread.getAllStackTraces().keySet())
		{
			// Matches the full class name, and join blocks until the writes end, so the query that
			// follows sees every row.
			if (t.getClass().getName().endsWith(".SaveClientsThread"))
			{
				t.join();
			}
		}
		ClientInfo caller = ClientDbHelper.getInstance(app()).queryClient("13911110003");
		assertEquals("赵先生", caller.clientName);
		// The message shows the car name on failure. The check rejects an empty name and one built
		// with the text "null".
		assertTrue(caller.carName, caller.carName.length() > 0 && !caller.carName.contains("null"));
		startUpDone();
		// Without setVersion, start-up must not end in the update dialog.
		assertFalse(ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
	}

	@Test
	public void newerVersionOffersTheUpdateAndDownloadsIt() throws Exception
	{
		// Makes the server report version 2.0, which this test expects the app to treat as newer
		// and offer.
		server.setVersion("2.0", false);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Gives the external storage a mounted state and 100000 free and available blocks, so the
		// download has a place to go.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		MainActivity main = openMain();
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
		Dialog offer = ShadowDialog.getLatestDialog();
		// The dialog can appear before its title is set, so the title text is waited for as well.
		waitUntil(() -> "检测到新版本".equals(((TextView) offer.findViewById(R.id.titleTextView)).getText().toString()));
		assertEquals("现在更新", ((TextView) offer.findViewById(R.id.okButton)).getText().toString());
		offer.findViewById(R.id.okButton).performClick();

		Intent[] install = new Intent[1];
		// The download runs off the main thread, so the test waits for the install intent to
		// start.
		waitUntil(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File apk = new File(Environment.getExternalStorageDirectory(), "buyautoforagencyer.apk");
		// The file saved as buyautoforagencyer.apk on external storage must hold exactly the body
		// the server sends for 2.0.
		assertEquals("apk 2.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
	}
}
