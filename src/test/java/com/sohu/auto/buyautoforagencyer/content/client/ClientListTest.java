/*
 * Tests the client list screen reached from the contacts tab: grouping, the empty state, sorting
 * from the title popup and opening a card. openClients, names and sortBy are shared with the other
 * client tests. openClients logs in before building the contacts screen and returns only after
 * firstLoad clears. names flattens clientLists into a bar before each named group and a comma
 * after each client, so two named groups of one client each read "|A,|B,".
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.AppTestCase;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.content.contact.ContactActivity;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo2;
import com.sohu.auto.buyautoforagencyer.model.GroupInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class ClientListTest extends AppTestCase
{
	/** Logs in, opens the contact tab and from its title bar the client list; waits for the list. */
	static ClientActivity openClients(String name, String password) throws Exception
	{
		login(name, password);
		ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class)).setup().get();
		contacts.findViewById(R.id.title_bar_view_rl_left).performClick();
		// Read once without polling, so the client list must start directly from the click.
		Intent started = shadowOf(contacts).getNextStartedActivity();
		assertEquals(ClientActivity.class.getName(), started.getComponent().getClassName());
		ClientActivity activity = Robolectric.buildActivity(ClientActivity.class, started).setup().get();
		waitUntil(() -> !activity.firstLoad);
		return activity;
	}

	static String names(ClientActivity activity)
	{
		StringBuilder b = new StringBuilder();
		for (Object g : activity.clientLists)
		{
			// An unnamed group adds no bar; a single unnamed group holding A and B reads "A,B,".
			b.append(((GroupInfo) g).groupName.isEmpty() ? "" : "|");
			for (Object c : ((GroupInfo) g).list)
			{
				b.append(((ClientInfo) c).clientName).append(',');
			}
		}
		return b.toString();
	}

	/** Taps a sort in the title popup and waits for the reload. */
	static void sortBy(ClientActivity activity, int radio) throws Exception
	{
		// Nulling the adapter lets the wait detect the reload. Choosing the sort that is already
		// active reloads nothing, and this wait would then never end.
		activity.clientAdapter = null;
		((View) activity.findViewById(R.id.client_title_view_tv).getParent()).performClick();
		activity.popupWindow.getContentView().findViewById(radio).performClick();
		waitUntil(() -> activity.clientAdapter != null);
	}

	@Test
	public void listShowsContactsGroupedByTime() throws Exception
	{
		ClientActivity activity = openClients("dealer01", "123456");
		assertEquals(View.VISIBLE, activity.clientList.getVisibility());
		// This account's clients fall into two groups.
		assertEquals(2, activity.clientAdapter.getGroupCount());
		View row = activity.clientAdapter.getChildView(0, 0, false, null, activity.clientList);
		assertEquals("赵先生", ((TextView) row.findViewById(R.id.adapter_client_list_child_username)).getText().toString());
		assertEquals("大众 速腾 2024款 1.4T 豪华型",
				((TextView) row.findViewById(R.id.adapter_client_list_child_carname)).getText().toString());
	}

	@Test
	public void noClientsShowsTheEmptyView() throws Exception
	{
		// The second account has no clients, so the list is hidden and the empty view shown.
		ClientActivity activity = openClients("dealer02", "654321");
		assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
		assertEquals(View.GONE, activity.clientList.getVisibility());
	}

	@Test
	public void sortByNameAndRecentReloadsAndRelabels() throws Exception
	{
		ClientActivity activity = openClients("dealer01", "123456");
		sortBy(activity, R.id.popup_window_name);
		TextView title = (TextView) activity.findViewById(R.id.client_title_view_tv);
		assertEquals("按姓名", title.getText().toString());
		// The name sort orders the two clients in reverse of the time order.
		assertEquals("|陈先生,|赵先生,", names(activity));
		sortBy(activity, R.id.popup_window_recent);
		assertEquals("按最近", title.getText().toString());
		// The recent sort is kept as query value "3".
		assertEquals("3", activity.clientQuery);
	}

	@Test
	public void sortAlreadyChosenDoesNotReload() throws Exception
	{
		ClientActivity activity = openClients("dealer01", "123456");
		Object before = activity.clientAdapter;
		((View) activity.findViewById(R.id.client_title_view_tv).getParent()).performClick();
		// The time sort is the one already active when the list opens.
		activity.popupWindow.getContentView().findViewById(R.id.popup_window_time).performClick();
		waitUntil(() -> !activity.popupWindow.isShowing());
		// The sleep and the looper idle give any posted reload a chance to run before the same
		// adapter instance is asserted.
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertSame(before, activity.clientAdapter);
	}

	@Test
	public void tapOnAClientOpensItsCard() throws Exception
	{
		ClientActivity activity = openClients("dealer01", "123456");
		// Nothing may be started before the tap.
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.clientList.performItemClick(null, 1, 0);
		Intent[] started = new Intent[1];
		waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(ClientDetailActivity.class.getName(), started[0].getComponent().getClassName());
		// The card receives the client as the serializable extra "clientinfo".
		ClientInfo2 client = (ClientInfo2) started[0].getSerializableExtra("clientinfo");
		assertEquals("13911110003", client.phone);
		assertEquals("赵先生", client.name);
	}
}
