/*
 * Drives the contact list screen through a logged-in seller's session and checks what it shows
 * against the test server's data. Each test opens the list with openContacts and changes server
 * state with send. It then triggers a reload by a user action wrapped in reload, so assertions run
 * only once the new adapter or the empty view is in place. Rows are read through row, which builds
 * a fresh view from the current adapter. The delete helper long-presses a row, confirms, and waits
 * for the count to drop before the test continues.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.content.clew.NewClewActivity;
import com.sohu.auto.buyautoforagencyer.lead.request.ClientIdRequest;
import com.sohu.auto.buyautoforagencyer.lead.request.CustomerRemarkAltRequest;
import com.sohu.auto.buyautoforagencyer.lead.request.OpFlagRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactListTest extends ContactTestCase
{
	/**
	 * Reads the colour through the activity's own resources so it matches the value the row's text
	 * was given.
	 */
	private static int color(ContactActivity a, int id)
	{
		return a.getResources().getColor(id);
	}

	@Test
	public void listShowsTheSellersContactsWithTheUpdatePrompt() throws Exception
	{
		// This seller has two contacts, and row 1 is client 50004, the one the flag and sort tests
		// change.
		ContactActivity a = openContacts("dealer01", "123456").get();
		assertEquals(2, list(a).getAdapter().getCount());
		assertEquals("赵先生", row(a, 0, R.id.user_name).getText().toString());
		assertEquals(color(a, R.color.text_color_black), row(a, 0, R.id.user_name).getCurrentTextColor());
		assertEquals("北京", row(a, 0, R.id.city).getText().toString());
		assertEquals(View.VISIBLE, row(a, 0, R.id.contact_continue).getVisibility());
		assertFalse(row(a, 0, R.id.car_model_name).getText().toString().isEmpty());
		assertFalse(row(a, 0, R.id.time).getText().toString().isEmpty());
		assertEquals("陈先生", row(a, 1, R.id.user_name).getText().toString());
		assertEquals(color(a, R.color.text_color_red), row(a, 1, R.id.user_name).getCurrentTextColor());
		assertEquals(View.GONE, row(a, 1, R.id.contact_continue).getVisibility());
		assertEquals(View.GONE, row(a, 1, R.id.contact_disable).getVisibility());
		// The update prompt is a floating window view, not a system toast, so floatingToast reads
		// it from the window manager.
		assertEquals("完成更新", floatingToast(a));
	}

	@Test
	public void noContactsShowTheEmptyViewWhoseTapReloads() throws Exception
	{
		ContactActivity a = openContacts("dealer02", "654321").get();
		assertEquals(View.VISIBLE, a.emptyView.getVisibility());
		assertEquals(View.GONE, a.listView.getVisibility());
		// An empty first load raises no system toast.
		assertNull(ShadowToast.getLatestToast());
		// Giving the server a remark for client 50005 gives this seller a contact; the tap on the
		// empty view then reloads, and the new row replaces the empty view.
		send(new CustomerRemarkAltRequest(app().manId, "50005", "", "黄先生"));
		reload(a, () -> a.emptyView.performClick());
		assertEquals(View.GONE, a.emptyView.getVisibility());
		assertEquals("黄先生", row(a, 0, R.id.user_name).getText().toString());
	}

	@Test
	public void sortPopupResortsByNameTimeAndRecentCall() throws Exception
	{
		ContactActivity a = openContacts("dealer01", "123456").get();
		// Tapping the title's parent opens the sort popup; each choice reloads the list and
		// renames the title.
		TextView title = (TextView) a.findViewById(R.id.client_title_view_tv);
		((View) title.getParent()).performClick();
		reload(a, () -> a.popupWindow.getContentView().findViewById(R.id.popup_window_name).performClick());
		assertEquals("姓名首字", title.getText().toString());
		assertEquals("陈先生", row(a, 0, R.id.user_name).getText().toString());
		// Sorting by name hides the time field of the rows.
		assertEquals(View.GONE, row(a, 0, R.id.time).getVisibility());
		((View) title.getParent()).performClick();
		reload(a, () -> a.popupWindow.getContentView().findViewById(R.id.popup_window_time).performClick());
		assertEquals("添加时间", title.getText().toString());
		assertEquals("赵先生", row(a, 0, R.id.user_name).getText().toString());
		// Recording a call to client 50004 through ClientIdRequest is what puts it first once
		// recent-call order is chosen.
		send(new ClientIdRequest(app().manId, "50004"));
		((View) title.getParent()).performClick();
		reload(a, () -> a.popupWindow.getContentView().findViewById(R.id.popup_window_recent).performClick());
		assertEquals("最近通话", title.getText().toString());
		assertEquals("陈先生", row(a, 0, R.id.user_name).getText().toString());
	}

	@Test
	public void refreshButtonsPullAndSyncFlagReloadFromTheServer() throws Exception
	{
		ActivityController<ContactActivity> c = openContacts("dealer01", "123456");
		ContactActivity a = c.get();
		// Op flag 2 shows the disable mark, 1 shows the continue mark, and 0 hides the continue
		// mark. Each flag is checked after a different refresh path: the title bar's right button,
		// the refresh button and a pull.
		send(new OpFlagRequest(app().manId, "50004", "2"));
		reload(a, () -> a.findViewById(R.id.title_bar_view_rl_right).performClick());
		assertEquals(View.VISIBLE, row(a, 1, R.id.contact_disable).getVisibility());
		send(new OpFlagRequest(app().manId, "50004", "1"));
		reload(a, () -> a.refreshButton.performClick());
		assertEquals(View.VISIBLE, row(a, 1, R.id.contact_continue).getVisibility());
		send(new OpFlagRequest(app().manId, "50004", "0"));
		reload(a, () -> pullDown(a));
		assertEquals(View.GONE, row(a, 1, R.id.contact_continue).getVisibility());
		send(new OpFlagRequest(app().manId, "50004", "2"));
		// With synchronizeContact set, a pause and resume reloads from the server and clears the
		// flag, which the last assertion checks.
		app().getPreferences().edit().putBoolean("synchronizeContact", true).commit();
		reload(a, () -> c.pause().resume());
		assertEquals(View.VISIBLE, row(a, 1, R.id.contact_disable).getVisibility());
		assertFalse(app().getPreferences().getBoolean("synchronizeContact", true));
	}

	@Test
	public void offlinePullSaysSoAndAFailedLoadShowsTheError() throws Exception
	{
		ContactActivity a = openContacts("dealer01", "123456").get();
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(ConnectivityManager.class);
		// A null active network puts the device offline; the pull and the refresh button report it
		// with different toast texts, and only the button path hides the list.
		shadowOf(cm).setActiveNetworkInfo(null);
		pullDown(a);
		assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
		reload(a, () -> a.refreshButton.performClick());
		assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, a.listView.getVisibility());
	}

	/** A finger drags the list down from its top and lets go. */
	private static void pullDown(ContactActivity a)
	{
		// All events share one timestamp; the drag starts at y 10, moves in 100-pixel steps from
		// 60 to 660 (seven moves) and lifts at 660, a 650-pixel pull.
		long t = SystemClock.uptimeMillis();
		a.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 60; y <= 660; y += 100)
		{
			a.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		a.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 660, 0));
	}

	/** Long-presses row position and answers the prompt with 确定. */
	private static void delete(ContactActivity a, int position) throws Exception
	{
		ListView lv = list(a);
		// Calls the listener directly with a row view built by the adapter, passing the position
		// as the id too.
		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getAdapter().getView(position, null, lv), position, position);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("确定删除该联系人信息吗？", ((TextView) d.findViewById(R.id.dialog_message)).getText().toString());
		// The count is taken before confirming, so the wait ends only once the row is gone; for
		// example, 2 rows before means waiting for 1.
		int before = lv.getAdapter().getCount();
		d.findViewById(R.id.dialog_btn_ok).performClick();
		waitUntil(() -> lv.getAdapter().getCount() == before - 1);
	}

	@Test
	public void longPressDeletesTheContactOnTheServer() throws Exception
	{
		ContactActivity a = openContacts("dealer01", "123456").get();
		delete(a, 1);
		assertEquals("赵先生", row(a, 0, R.id.user_name).getText().toString());
		// The refresh proves the server dropped the contact; synchronizeClew stays false because
		// this contact is not an open lead.
		reload(a, () -> a.refreshButton.performClick());
		assertEquals(1, list(a).getAdapter().getCount());
		assertFalse(app().getPreferences().getBoolean("synchronizeClew", false));
	}

	@Test
	public void deletingAnOpenLeadAsksTheLeadListToReload() throws Exception
	{
		ContactActivity a = openContacts("dealer01", "123456").get();
		// The remark on client 50001 brings that contact to row 0. Deleting it sets
		// synchronizeClew, and building the lead screen reads and clears it.
		send(new CustomerRemarkAltRequest(app().manId, "50001", "", "张先生"));
		reload(a, () -> a.refreshButton.performClick());
		assertEquals("张先生", row(a, 0, R.id.user_name).getText().toString());
		delete(a, 0);
		assertTrue(app().getPreferences().getBoolean("synchronizeClew", false));
		Robolectric.buildActivity(NewClewActivity.class, new Intent(app(), NewClewActivity.class)).setup();
		assertFalse(app().getPreferences().getBoolean("synchronizeClew", true));
	}

	@Test
	public void deletingTheLastContactShowsTheEmptyViewOnReturn() throws Exception
	{
		ActivityController<ContactActivity> c = openContacts("dealer01", "123456");
		ContactActivity a = c.get();
		// Row 1 goes first so that position 0 still names the remaining row; the pause and resume
		// then reload an empty list.
		delete(a, 1);
		delete(a, 0);
		reload(a, () -> c.pause().resume());
		assertEquals(View.VISIBLE, a.emptyView.getVisibility());
	}
}
