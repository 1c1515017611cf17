/*
 * Opens the contact tab the way a logged-in user reaches it and gives the contact tests helpers to
 * drive it. openContacts builds the main screen, takes the tab's intent, builds the contact screen
 * from that intent, then waits for its first load. reload and waitLoaded turn asynchronous loads
 * into a point the test can wait on. send lets a test change server state with the app's own
 * request classes, while row, list, openCard and floatingToast read or follow what the screen
 * shows.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.AppTestCase;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.content.MainActivity;
import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.core.network.NetworkRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logs in, takes the contact tab of the main screen and follows the screens it starts.
 */
public abstract class ContactTestCase extends AppTestCase
{
	protected static AutoAgencyerApplication app()
	{
		// The running application cast to the app's own class, giving tests its manId and
		// preferences.
		return (AutoAgencyerApplication) RuntimeEnvironment.getApplication();
	}

	/** The contact tab of name's main screen, built with the intent the tab gives it, loaded. */
	protected static ActivityController<ContactActivity> openContacts(String name, String password) throws Exception
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class, login(name, password)).setup().get();
		main.findViewById(R.id.activity_main_tab_rb2).performClick();
		assertEquals("client", main.getTabHost().getCurrentTabTag());
		// The contact screen is built from the intent the client tab's spec holds, so it runs with
		// the same extras the tab would give it.
		Intent tab = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("client")).getContentAsIntent();
		ActivityController<ContactActivity> c = Robolectric.buildActivity(ContactActivity.class, tab).setup();
		waitLoaded(c.get());
		return c;
	}

	/** Waits until the first load has ended (list or empty view shown). */
	protected static void waitLoaded(ContactActivity a) throws Exception
	{
		waitUntil(() -> !a.initialLoad);
	}

	/** Does what the user does and waits for the list it reloads (or the empty view). */
	protected static void reload(ContactActivity a, Runnable action) throws Exception
	{
		// Adapter identity and empty state are sampled before the action. The wait ends when a new
		// adapter is set, or when the empty view appears where it was hidden; if the empty view
		// was already showing, only a new adapter ends it.
		Object before = a.adapter;
		boolean empty = a.emptyView.getVisibility() == View.VISIBLE;
		action.run();
		waitUntil(() -> a.adapter != before || !empty && a.emptyView.getVisibility() == View.VISIBLE);
	}

	protected static ListView list(ContactActivity a)
	{
		return (ListView) a.listView.getRefreshableView();
	}

	/** The text of the view id in row position of the list as the screen shows it. */
	protected static TextView row(ContactActivity a, int position, int id)
	{
		ListView lv = list(a);
		// getView with no recycled view builds the row from the adapter's current data without
		// laying out the list.
		return (TextView) lv.getAdapter().getView(position, null, lv).findViewById(id);
	}

	/** Taps row position and opens the card it starts. */
	protected static ActivityController<ContactDetailActivity> openCard(ContactActivity a, int position) throws Exception
	{
		ListView lv = list(a);
		// Drains starts recorded earlier so that the next one read belongs to this tap.
		while (shadowOf(a).getNextStartedActivityForResult() != null)
		{
			// screens started before the tap
		}
		// a user's pause: rows ignore a tap within a second (wall clock) of the last one
		Thread.sleep(1000);
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		waitUntil(() -> (started[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
		assertEquals(101, started[0].requestCode);
		// Also takes the next plain started activity off its queue, so later checks start after
		// this one.
		shadowOf(a).getNextStartedActivity();
		return Robolectric.buildActivity(ContactDetailActivity.class, started[0].intent).setup();
	}

	/** Sends one of the app's own requests and waits for its answer. */
	public static void send(NetworkRequest request) throws Exception
	{
		Object[] answer = new Object[1];
		// A success stores the response and a failure stores its message, so a String answer means
		// the request failed, and its text becomes the assertion message.
		RequestManager.getInstance().execute(request, r -> answer[0] = r, (e, i) -> answer[0] = e.getMessage(), null);
		waitUntil(() -> answer[0] != null);
		assertFalse(String.valueOf(answer[0]), answer[0] instanceof String);
	}

	/** The text of the floating toast (dialog.ToastManager) last shown in the window. */
	protected static String floatingToast(android.app.Activity a)
	{
		// Idling runs pending main-thread work so that a tip just shown is attached; when several
		// visible windows hold a tip view the last one found wins, and null means none.
		ShadowLooper.idleMainLooper();
		String text = null;
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(a.getSystemService(Context.WINDOW_SERVICE))).getViews())
		{
			View tip = v.findViewById(R.id.tip);
			if (tip != null && v.getVisibility() == View.VISIBLE)
			{
				text = ((TextView) tip).getText().toString();
			}
		}
		return text;
	}
}
