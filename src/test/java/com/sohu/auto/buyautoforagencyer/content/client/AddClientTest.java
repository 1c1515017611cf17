/*
 * Drives the add-client flow under Robolectric: the client list's title-bar button starts the add
 * screen, and its car row starts a chain of three picker screens. Each screen's result is handed
 * back by hand with receiveResult, as the system would. The static helpers here are shared by the
 * other client tests. next consumes an activity's queue of started intents, so the helpers must be
 * called in the order the screens are launched. The tests cover the picked car text, the hot-brand
 * grid, saving and listing a client, field validation and the merge prompt for a phone number that
 * already exists.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.AppTestCase;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.db.ClientDbHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddClientTest extends AppTestCase
{
	/**
	 * Polls the activity's started-intent queue until an intent appears, so launches made from a
	 * later callback are caught too. getNextStartedActivity removes what it returns, so each call
	 * waits for the next launch. A null expected accepts any target, as with the dial intent in
	 * ClientDetailTest. The one-element array lets the lambda hand back the intent it found.
	 */
	static Intent next(Activity from, Class<?> expected) throws Exception
	{
		Intent[] started = new Intent[1];
		waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		if (expected != null)
		{
			assertEquals(expected.getName(), started[0].getComponent().getClassName());
		}
		return started[0];
	}

	/**
	 * Depth-first search for a TextView whose text equals text exactly. GridView contents are
	 * never searched, so text inside a grid never makes its containing row match.
	 */
	static boolean shows(View v, String text)
	{
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
		{
			return true;
		}
		// On a view that is not a ViewGroup, the loop condition fails at once and the method
		// returns false.
		for (int i = 0; v instanceof ViewGroup && !(v instanceof GridView) && i < ((ViewGroup) v).getChildCount(); i++)
		{
			if (shows(((ViewGroup) v).getChildAt(i), text))
			{
				return true;
			}
		}
		return false;
	}

	/** Taps the row of the tree that shows text, as the list does. */
	static void tapRow(ExpandableListView list, String text)
	{
		// Children are built fresh with a null convertView and scanned group by group, so the
		// first matching row in adapter order wins.
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		for (int g = 0; g < adapter.getGroupCount(); g++)
		{
			for (int c = 0; c < adapter.getChildrenCount(g); c++)
			{
				View row = adapter.getChildView(g, c, false, null, list);
				if (shows(row, text))
				{
					// Expanding first gives the child a place in the flat list. For example, with
					// group 0 expanded to three children, child 2 of group 1 sits at flat position
					// 7: 0 for group 0, 1 to 3 for its rows, 4 for group 1, then 5, 6 and 7.
					list.expandGroup(g);
					int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
					// Clicking through the list dispatches to its child-click handling as a real
					// tap would; the child index is passed as the id.
					list.performItemClick(row, flat, c);
					return;
				}
			}
		}
		// A missing row fails the test instead of silently tapping nothing.
		throw new AssertionError("no row " + text);
	}

	/** Opens the add screen from the client list's title bar. */
	static AddNewClientActivity openAdd(ClientActivity list) throws Exception
	{
		list.findViewById(R.id.title_bar_view_rl_right).performClick();
		// The add screen is built from the intent the list actually started, so any extras the
		// list passes reach it.
		return Robolectric.buildActivity(AddNewClientActivity.class, next(list, AddNewClientActivity.class)).setup().get();
	}

	/** Picks brand, series and trim through the three picker screens; passes the result back. */
	static void pickCar(AddNewClientActivity add, String brand, String series, String trim) throws Exception
	{
		// Results unwind innermost first: the trim screen finishes, its result goes to the series
		// screen, which then finishes and hands back to the brand screen, which finishes and hands
		// back to the add screen. Swapping these steps would pass a result intent that has not
		// been set yet.
		add.findViewById(R.id.client_add_intent_car_layout).performClick();
		Intent toBrands = next(add, IntentCarBrandActivity.class);
		IntentCarBrandActivity brands = Robolectric.buildActivity(IntentCarBrandActivity.class, toBrands).setup().get();
		tapRow((ExpandableListView) brands.findViewById(R.id.listView), brand);
		Intent toSeries = next(brands, IntentCarSeriesActivity.class);
		IntentCarSeriesActivity seriesScreen = Robolectric.buildActivity(IntentCarSeriesActivity.class, toSeries).setup().get();
		tapRow((ExpandableListView) seriesScreen.findViewById(R.id.seriesListView), series);
		Intent toTrims = next(seriesScreen, IntentCarModleActivity.class);
		IntentCarModleActivity trims = Robolectric.buildActivity(IntentCarModleActivity.class, toTrims).setup().get();
		tapRow((ExpandableListView) trims.findViewById(R.id.carModelListView), trim);
		// The trim screen finishes after the tap is handled, so the wait must come before its
		// result intent is read.
		waitUntil(trims::isFinishing);
		shadowOf(seriesScreen).receiveResult(toTrims, Activity.RESULT_OK, shadowOf(trims).getResultIntent());
		assertTrue(seriesScreen.isFinishing());
		shadowOf(brands).receiveResult(toSeries, Activity.RESULT_OK, shadowOf(seriesScreen).getResultIntent());
		assertTrue(brands.isFinishing());
		shadowOf(add).receiveResult(toBrands, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
	}

	/**
	 * Sets the fields directly rather than by key events, which is enough for the screen's
	 * validation to read them.
	 */
	static void fill(AddNewClientActivity add, String name, String phone)
	{
		add.nameInput.setText(name);
		add.phoneInput.setText(phone);
	}

	@Test
	public void pickerReturnsBrandSeriesAndTrim() throws Exception
	{
		AddNewClientActivity add = openAdd(ClientListTest.openClients("dealer01", "123456"));
		pickCar(add, "大众", "迈腾", "2024款 330TSI 领先型");
		// The car line joins brand, series and trim with single spaces.
		assertEquals("大众 迈腾 2024款 330TSI 领先型",
				((TextView) add.findViewById(R.id.client_add_intent_car)).getText().toString());
	}

	@Test
	public void hotBrandOpensItsSeries() throws Exception
	{
		AddNewClientActivity add = openAdd(ClientListTest.openClients("dealer01", "123456"));
		add.findViewById(R.id.client_add_intent_car_layout).performClick();
		IntentCarBrandActivity brands = Robolectric.buildActivity(IntentCarBrandActivity.class,
				next(add, IntentCarBrandActivity.class)).setup().get();
		ExpandableListView list = (ExpandableListView) brands.findViewById(R.id.listView);
		// The first child of the first group holds the hot-brand grid rather than a single brand
		// row.
		View grid = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
		GridView hot = (GridView) grid.findViewById(R.id.hot_brand_gv);
		assertEquals("丰田", ((TextView) hot.getAdapter().getView(0, null, hot).findViewById(R.id.textView)).getText().toString());
		// Clicking grid cell 0 must launch the series screen directly, without going through the
		// list's own row click.
		hot.performItemClick(hot.getAdapter().getView(0, null, hot), 0, 0);
		IntentCarSeriesActivity series = Robolectric.buildActivity(IntentCarSeriesActivity.class,
				next(brands, IntentCarSeriesActivity.class)).setup().get();
		ExpandableListView seriesList = (ExpandableListView) series.findViewById(R.id.seriesListView);
		assertTrue(shows(seriesList.getExpandableListAdapter().getGroupView(0, true, null, seriesList), "一汽丰田"));
		assertTrue(shows(seriesList.getExpandableListAdapter().getChildView(0, 0, false, null, seriesList), "10.98万-11.98"));
		tapRow(seriesList, "卡罗拉");
		IntentCarModleActivity trims = Robolectric.buildActivity(IntentCarModleActivity.class,
				next(series, IntentCarModleActivity.class)).setup().get();
		ExpandableListView trimList = (ExpandableListView) trims.findViewById(R.id.carModelListView);
		assertTrue(shows(trimList.getExpandableListAdapter().getGroupView(0, true, null, trimList), "2024款 (1个)"));
		assertTrue(shows(trimList.getExpandableListAdapter().getChildView(0, 0, false, null, trimList), "10.98万"));
	}

	@Test
	public void newClientIsSavedAndShownInTheList() throws Exception
	{
		ClientActivity list = ClientListTest.openClients("dealer01", "123456");
		// The request intent is kept so the same one can be passed back to the list in
		// receiveResult.
		Intent[] toAdd = new Intent[1];
		list.findViewById(R.id.title_bar_view_rl_right).performClick();
		toAdd[0] = next(list, AddNewClientActivity.class);
		AddNewClientActivity add = Robolectric.buildActivity(AddNewClientActivity.class, toAdd[0]).setup().get();
		fill(add, "周先生", "13811112222");
		pickCar(add, "丰田", "卡罗拉", "2024款 1.5L 先锋版");
		// The right title-bar button saves the client.
		add.findViewById(R.id.title_bar_view_rl_right).performClick();
		waitUntil(add::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		// The record is read back from the database by phone number, which shows the save did not
		// stop at the screen.
		assertEquals("周先生", ClientDbHelper.getInstance(add).queryClient("13811112222").clientName);
		// Nulling the adapter lets the wait below see the new adapter that the returned result
		// brings.
		list.clientAdapter = null;
		shadowOf(list).receiveResult(toAdd[0], Activity.RESULT_OK, null);
		waitUntil(() -> list.clientAdapter != null);
		// The new client must lead the first group.
		assertTrue(ClientListTest.names(list).startsWith("|周先生,"));
		View row = list.clientAdapter.getChildView(0, 0, false, null, list.clientList);
		assertEquals("丰田 卡罗拉 2024款 1.5L 先锋版",
				((TextView) row.findViewById(R.id.adapter_client_list_child_carname)).getText().toString());
	}

	@Test
	public void emptyNameOrPhoneOrNoCarIsRefused() throws Exception
	{
		AddNewClientActivity add = openAdd(ClientListTest.openClients("dealer01", "123456"));
		View done = add.findViewById(R.id.title_bar_view_rl_right);
		// Each tap checks one rule in turn: an empty name, an empty phone, a number the screen
		// rejects as invalid, then no car picked. Only the first failing rule's toast is shown.
		fill(add, "", "13811112222");
		done.performClick();
		assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
		fill(add, "周先生", "");
		done.performClick();
		assertEquals("请输入客户联系电话", ShadowToast.getTextOfLatestToast());
		fill(add, "周先生", "12345678901");
		done.performClick();
		assertEquals("客户联系电话不合法，请重新输入", ShadowToast.getTextOfLatestToast());
		fill(add, "周先生", "13811112222");
		done.performClick();
		assertEquals("请选择意向车款", ShadowToast.getTextOfLatestToast());
		// No refusal may close the screen.
		assertTrue(!add.isFinishing());
	}

	@Test
	public void duplicatePhoneAsksToMerge() throws Exception
	{
		ClientActivity list = ClientListTest.openClients("dealer01", "123456");
		AddNewClientActivity add = openAdd(list);
		// This phone number already belongs to the client at flat position 3 in ClientDetailTest.
		fill(add, "陈总", "13911110004");
		pickCar(add, "大众", "速腾", "2024款 1.4T 舒适型");
		add.findViewById(R.id.title_bar_view_rl_right).performClick();
		// Waits until the prompt dialog is built with its message view before confirm reads it.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
		ClientDetailTest.confirm("该用户已存在，是否合并信息？");
		waitUntil(add::isFinishing);
		list.clientAdapter = null;
		// Posting message 4 to the list's handler is followed by waiting for a fresh adapter, so
		// the list is reread after the merge.
		list.handler.sendEmptyMessage(4);
		waitUntil(() -> list.clientAdapter != null);
		// Still two groups of one client each; the merged record now carries the new name instead
		// of adding a third entry.
		assertEquals("|赵先生,|陈总,", ClientListTest.names(list));
	}
}
