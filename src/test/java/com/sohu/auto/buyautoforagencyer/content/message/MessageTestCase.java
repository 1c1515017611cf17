/*
 * Gives message and chat tests a logged-in message tab and ways to move server messages into it as
 * the app does. deliver runs the message-list request the poll uses and saves the result into the
 * local database. openMessages builds the tab from the main screen's intent, and openChat follows
 * a tapped row into the chat screen. serverMessages reads the test server's own state so tests can
 * check what it stored.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.content.Intent;
import android.widget.ListView;

import com.sohu.auto.buyautoforagencyer.AppTestCase;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.message.MessageListParser;
import com.sohu.auto.buyautoforagencyer.api.message.MessageListRequest;
import com.sohu.auto.buyautoforagencyer.content.MainActivity;
import com.sohu.auto.buyautoforagencyer.content.im.SendAcceptRecordActivity;
import com.sohu.auto.buyautoforagencyer.db.CutPriceDbHelper;
import com.sohu.auto.core.network.RequestManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logs in, takes the message tab of the main screen, and opens conversations as a user does.
 */
public abstract class MessageTestCase extends AppTestCase
{
	protected static AutoAgencyerApplication app()
	{
		return (AutoAgencyerApplication) RuntimeEnvironment.getApplication();
	}

	/** The messages the server holds for conversation pid (read from its package-visible state). */
	protected static JSONArray serverMessages(String pid) throws Exception
	{
		// The server object's data field is read by reflection, and its string form is parsed as
		// JSON holding a conversations array; a pid with no conversation gives null.
		java.lang.reflect.Field data = server.getClass().getDeclaredField("data");
		data.setAccessible(true);
		JSONArray conversations = new JSONObject(String.valueOf(data.get(server))).getJSONArray("conversations");
		for (int i = 0; i < conversations.length(); i++)
		{
			if (conversations.getJSONObject(i).getString("pid").equals(pid))
			{
				return conversations.getJSONObject(i).getJSONArray("messages");
			}
		}
		return null;
	}

	/** What the background poll stores: the server's new messages, saved to the local database. */
	protected static void deliver() throws InterruptedException
	{
		boolean[] done = new boolean[1];
		RequestManager.getInstance().execute(new MessageListRequest(app().manId), r -> {
			// Saving the parsed sellers through CutPriceDbHelper puts the messages into the local
			// database the tab rereads.
			CutPriceDbHelper.getInstance(app()).saveCutPrices(((MessageListParser) r).sellers);
			done[0] = true;
		}, (e, i) -> done[0] = true, null);
		waitUntil(() -> done[0]);
	}

	/** The message tab, built with the intent the main screen gives it. */
	protected static MessageActivity openMessages() throws InterruptedException
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class, login("dealer01", "123456")).setup().get();
		main.findViewById(com.sohu.auto.buyautoforagencyer.R.id.activity_main_tab_rb4).performClick();
		assertEquals("message", main.getTabHost().getCurrentTabTag());
		// The message screen is built from the intent the message tab's spec holds.
		Intent tab = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("message")).getContentAsIntent();
		return Robolectric.buildActivity(MessageActivity.class, tab).setup().get();
	}

	/** The message tab once the poll has delivered the server's messages and told it. */
	protected static MessageActivity deliverAndOpen() throws InterruptedException
	{
		MessageActivity activity = openMessages();
		// The tab is opened before delivery, so onComplete and an idle are needed for it to reread
		// the stored messages.
		deliver();
		activity.onComplete();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return activity;
	}

	/** The chat of the newest delivered conversation. */
	protected static SendAcceptRecordActivity chat() throws InterruptedException
	{
		// Position 0 is the conversation with the newest message.
		return openChat(deliverAndOpen(), 0);
	}

	/** Taps the row at position and follows the chat screen it starts. */
	protected static SendAcceptRecordActivity openChat(MessageActivity list, int position) throws InterruptedException
	{
		ListView lv = (ListView) list.findViewById(com.sohu.auto.buyautoforagencyer.R.id.message_lv);
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		Intent[] started = new Intent[1];
		// Waits for the tap to start an activity and keeps the intent, so the chat is built with
		// its extras.
		waitUntil(() -> (started[0] = shadowOf(list).getNextStartedActivity()) != null);
		return Robolectric.buildActivity(SendAcceptRecordActivity.class, started[0]).setup().get();
	}
}
