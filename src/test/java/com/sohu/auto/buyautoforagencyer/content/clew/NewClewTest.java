/*
 * Tests the lead list tab and holds the helpers that ClewDetailTest and TabClewTest reuse.
 * openClewTab logs in, builds the list and waits for its load to stop. rowText and tapRow reach
 * rows through the pull-to-refresh wrapper and offset positions by the header views. The tests
 * cover the default and "done" filters, reloads from a pull, the retry button, the new-lead
 * callback, the synchronizeClew preference and a changed detail result, and deleting by long
 * press.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.AppTestCase;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.content.contact.ContactTestCase;
import com.sohu.auto.buyautoforagencyer.lead.request.ClientIdRequest;
import com.sohu.auto.buyautoforagencyer.model.ClewDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewClewTest extends AppTestCase
{
	/** The clew tab after login, as the main screen's first tab starts it. */
	static NewClewActivity openClewTab(String name, String password) throws Exception
	{
		// The returned intent is dropped; the list is built without one and only the login's
		// effect on the app is used.
		login(name, password);
		NewClewActivity activity = Robolectric.buildActivity(NewClewActivity.class).setup().get();
		// Building the activity starts the first request, so the helper returns only once it has
		// settled.
		settle(activity);
		return activity;
	}

	/** Waits until the spinner the screen starts for each request stops. */
	static void settle(NewClewActivity activity) throws Exception
	{
		// Waits until refresh_view carries no animation, which these tests take as the request
		// having ended.
		waitUntil(() -> activity.refreshButton.findViewById(R.id.refresh_view).getAnimation() == null);
	}

	static ListView list(NewClewActivity activity)
	{
		// listView is the pull-to-refresh wrapper; the ListView inside it holds the adapter and
		// the header views.
		return (ListView) activity.listView.getRefreshableView();
	}

	static String rowText(NewClewActivity activity, int position, int id)
	{
		ListView list = list(activity);
		// The header count is added to the position, and a null convertView makes the adapter
		// build a new row.
		View row = list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps a row and returns the intent of the detail screen it opens. */
	static Intent tapRow(NewClewActivity activity, int position) throws Exception
	{
		ListView list = list(activity);
		int p = position + list.getHeaderViewsCount();
		// The header-adjusted position is passed as both position and id, as a real tap would give
		// them.
		list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
		Intent[] started = new Intent[1];
		// Waits because the detail can start after work that runs off the main thread.
		waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	@Test
	public void listsTheLeads() throws Exception
	{
		NewClewActivity activity = openClewTab("dealer01", "123456");
		// The default filter lists three leads. Row 0 has no name, so it shows its phone number;
		// row 1 shows a name.
		assertEquals(3, activity.clewList.size());
		assertEquals("13911110001", rowText(activity, 0, R.id.user_name));
		assertEquals("李女士", rowText(activity, 1, R.id.user_name));
		assertEquals(View.VISIBLE, activity.listView.getVisibility());
	}

	@Test
	public void doneFilterListsOtherLeads() throws Exception
	{
		NewClewActivity activity = openClewTab("dealer01", "123456");
		((TextView) activity.findViewById(R.id.order_title_rb_done)).performClick();
		// Switching the filter starts a new request, so the list must settle again.
		settle(activity);
		assertEquals(1, activity.clewList.size());
		assertEquals("13911110001", rowText(activity, 0, R.id.user_name));
		// Once that lead is handled, the filter has none (100005): its row goes, the empty view shows.
		ContactTestCase.send(new ClientIdRequest(activity.app.manId, "50001"));
		new NewClewRefreshListener(activity).onRefresh();
		// An empty answer shows the empty view and leaves the list empty.
		waitUntil(() -> activity.emptyView.getVisibility() == View.VISIBLE);
		assertTrue(activity.clewList.isEmpty());
	}

	@Test
	public void pullToRefreshAndRetryReload() throws Exception
	{
		NewClewActivity activity = openClewTab("dealer01", "123456");
		// Clearing the list first means the size can only return to 3 through a reload. The pull
		// is tested first, then the retry button.
		activity.clewList.clear();
		new NewClewRefreshListener(activity).onRefresh();
		waitUntil(() -> activity.clewList.size() == 3);
		activity.clewList.clear();
		activity.refreshButton.performClick();
		waitUntil(() -> activity.clewList.size() == 3);
	}

	@Test
	public void newLeadOrContactChangeReloads() throws Exception
	{
		NewClewActivity activity = openClewTab("dealer01", "123456");
		activity.clewList.clear();
		// The new-lead callback on the app makes the list reload.
		activity.app.completionListener.onComplete();
		waitUntil(() -> activity.clewList.size() == 3);
		activity.clewList.clear();
		// commit writes the flag synchronously, so onResume already reads true and reloads.
		activity.app.getPreferences().edit().putBoolean("synchronizeClew", true).commit();
		activity.onResume();
		waitUntil(() -> activity.clewList.size() == 3);
	}

	@Test
	public void tapOpensTheLeadDetail() throws Exception
	{
		NewClewActivity activity = openClewTab("dealer01", "123456");
		Intent detail = tapRow(activity, 1);
		assertEquals(ClewDetailActivity.class.getName(), detail.getComponent().getClassName());
		ClewDetail clew = (ClewDetail) detail.getSerializableExtra("clewDetail");
		assertEquals("50002", clew.clewId);
		assertEquals("13911110002", clew.phone);
		assertEquals("李女士", clew.name);
	}

	@Test
	public void changedDetailReloadsAndSyncsContacts() throws Exception
	{
		NewClewActivity activity = openClewTab("dealer01", "123456");
		// The third lead is in the contacts
		Intent detail = tapRow(activity, 2);
		// RESULT_OK from the detail both reloads the list and sets synchronizeContact, which the
		// test checks for a lead that is in the contacts.
		activity.clewList.clear();
		shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, new Intent());
		waitUntil(() -> activity.clewList.size() == 3);
		assertTrue(activity.app.getPreferences().getBoolean("synchronizeContact", false));
	}

	@Test
	public void longPressDeletesTheLead() throws Exception
	{
		// The second dealer has a single lead, so one delete leaves the list empty.
		NewClewActivity activity = openClewTab("dealer02", "654321");
		ListView list = list(activity);
		int p = list.getHeaderViewsCount();
		// Calls the long-press listener directly with the first data row's position and no view.
		list.getOnItemLongClickListener().onItemLongClick(list, null, p, p);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("是否确定删除该线索信息？", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		dialog.findViewById(R.id.dialog_btn_ok).performClick();
		waitUntil(() -> activity.clewList.isEmpty());
		assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
		// The server no longer lists it: 100005 keeps the empty view, with no message.
		activity.emptyView.performClick();
		settle(activity);
		assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}
}
