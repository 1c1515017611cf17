/*
 * Exercises the client card opened from the client list: showing its fields, saving an edited name
 * and remark, discarding on back, refusing an empty name, deleting, dialing and opening a car's
 * orders. openCard sets list and toCard, and backToList and the tests reuse them to hand the
 * card's result to that same list, so openCard must run first in every test. Before each reload
 * the adapter is nulled, so the following wait can tell the new adapter has arrived.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.AppTestCase;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClientDetailTest extends AppTestCase
{
	/**
	 * Set by openCard: the list the card was opened from, and the request intent that
	 * receiveResult must get back.
	 */
	ClientActivity list;
	Intent toCard;

	/** Opens the card of the client at flat list position flat (1 = 赵先生, 3 = 陈先生). */
	ClientDetailActivity openCard(int flat) throws Exception
	{
		list = ClientListTest.openClients("dealer01", "123456");
		// With both groups expanded and one client in each, positions 0 and 2 are group headers
		// and 1 and 3 are the client rows.
		list.clientList.performItemClick(null, flat, 0);
		toCard = AddClientTest.next(list, ClientDetailActivity.class);
		return Robolectric.buildActivity(ClientDetailActivity.class, toCard).setup().get();
	}

	/** Hands the card's result to the list and waits for the list to show it. */
	void backToList(ClientDetailActivity card) throws Exception
	{
		list.clientAdapter = null;
		shadowOf(list).receiveResult(toCard, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
		// The wait also ends when the empty view shows, so a result that leaves no clients does
		// not hang the test.
		waitUntil(() -> list.clientAdapter != null || list.emptyView.getVisibility() == android.view.View.VISIBLE);
	}

	static String text(Activity a, int id)
	{
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Checks the latest dialog's message and then confirms it; with no dialog shown the lookup
	 * fails. Also used by AddClientTest.
	 */
	static void confirm(String message)
	{
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(message, ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		dialog.findViewById(R.id.dialog_btn_ok).performClick();
	}

	@Test
	public void cardShowsTheClient() throws Exception
	{
		ClientDetailActivity card = openCard(1);
		assertEquals("赵先生", card.nameEdit.getText().toString());
		assertEquals("北京市海淀区", card.addressEdit.getText().toString());
		assertEquals("13911110003", text(card, R.id.phoneNum));
		assertEquals("天津", text(card, R.id.brand_city));
		assertEquals("是", text(card, R.id.test_drive));
		assertEquals("置换", text(card, R.id.buy_type));
		assertEquals("本周", text(card, R.id.time));
		LinearLayout cars = (LinearLayout) card.findViewById(R.id.intentions);
		// The client has two intended cars, one view each.
		assertEquals(2, cars.getChildCount());
		assertEquals("大众 速腾 2024款 1.4T 豪华型", ((TextView) cars.getChildAt(0).findViewById(R.id.description)).getText().toString());
	}

	@Test
	public void editedNameIsSavedAndListed() throws Exception
	{
		ClientDetailActivity card = openCard(1);
		card.nameEdit.setText("赵总");
		card.remarkEdit.setText("周六来");
		card.findViewById(R.id.title_bar_view_rl_right).performClick();
		waitUntil(card::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
		backToList(card);
		// The list shows the new name in place of the old one.
		assertEquals("|赵总,|陈先生,", ClientListTest.names(list));
		list.clientList.performItemClick(null, 1, 0);
		// The reopened card's extra carries the saved remark, so the change reached the stored
		// client and not only the screen.
		ClientInfo2 again = (ClientInfo2) AddClientTest.next(list, ClientDetailActivity.class).getSerializableExtra("clientinfo");
		assertEquals("周六来", again.remark);
	}

	@Test
	public void backWithChangesAsksAndCancelDiscards() throws Exception
	{
		ClientDetailActivity card = openCard(1);
		card.nameEdit.setText("赵总");
		card.findViewById(R.id.title_bar_view_rl_left).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("是否保存修改？", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		// Cancel discards the edit and still closes the card.
		dialog.findViewById(R.id.dialog_btn_cancel).performClick();
		assertTrue(card.isFinishing());
		list.clientAdapter = null;
		// A reread shows the old name, so nothing was written.
		list.handler.sendEmptyMessage(4);
		waitUntil(() -> list.clientAdapter != null);
		assertEquals("|赵先生,|陈先生,", ClientListTest.names(list));
	}

	@Test
	public void clearingTheNameIsRefused() throws Exception
	{
		ClientDetailActivity card = openCard(1);
		card.nameEdit.setText("");
		card.findViewById(R.id.title_bar_view_rl_right).performClick();
		// Running the main looper delivers the toast before it is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
		assertFalse(card.isFinishing());
	}

	@Test
	public void deleteAfterConfirmRemovesTheClient() throws Exception
	{
		ClientDetailActivity card = openCard(1);
		card.findViewById(R.id.client_detail_delete_bt).performClick();
		confirm("确定删除该联系人信息吗？");
		waitUntil(card::isFinishing);
		assertTrue(shadowOf(card).getResultIntent().getBooleanExtra("isDelete", false));
		// The delete result is applied at once: the names change without waiting, and the reload
		// below shows the removal was stored.
		shadowOf(list).receiveResult(toCard, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
		assertEquals("|陈先生,", ClientListTest.names(list));
		list.clientAdapter = null;
		list.handler.sendEmptyMessage(4);
		waitUntil(() -> list.clientAdapter != null);
		assertEquals("|陈先生,", ClientListTest.names(list));
	}

	@Test
	public void callDialsAndCountsAsRecentContact() throws Exception
	{
		ClientDetailActivity card = openCard(3);
		card.findViewById(R.id.phone).performClick();
		// No target class is expected, since the dial intent names an action and a number only.
		Intent dial = AddClientTest.next(card, null);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:13911110004"), dial.getData());
		// Dialing counts as contact, so the recent sort puts this client first.
		ClientListTest.sortBy(list, R.id.popup_window_recent);
		assertTrue(ClientListTest.names(list).startsWith("|陈先生,"));
	}

	@Test
	public void intendedCarShowsItsOrdersAndCanBeDeleted() throws Exception
	{
		ClientDetailActivity card = openCard(1);
		LinearLayout cars = (LinearLayout) card.findViewById(R.id.intentions);
		cars.getChildAt(0).performClick();
		Intent toOrders = AddClientTest.next(card, ClientOrderActivity.class);
		ClientOrderActivity orders = Robolectric.buildActivity(ClientOrderActivity.class, toOrders).setup().get();
		LinearLayout forms = (LinearLayout) orders.findViewById(R.id.order_forms);
		assertEquals(1, forms.getChildCount());
		assertEquals("80004", ((TextView) forms.getChildAt(0).findViewById(R.id.order_form_id)).getText().toString());
		orders.findViewById(R.id.client_order_delete_bt).performClick();
		confirm("确定删除该车款订单信息吗？");
		waitUntil(orders::isFinishing);
		// No result intent is passed; the result code alone must make the card drop the car,
		// leaving one.
		shadowOf(card).receiveResult(toOrders, shadowOf(orders).getResultCode(), null);
		assertEquals(1, cars.getChildCount());
		// The card is closed and reopened from the list to show that the stored client lost the
		// intention too.
		card.finish();
		list.clientList.performItemClick(null, 1, 0);
		ClientInfo2 again = (ClientInfo2) AddClientTest.next(list, ClientDetailActivity.class).getSerializableExtra("clientinfo");
		assertEquals(1, again.intentions.size());
	}
}
