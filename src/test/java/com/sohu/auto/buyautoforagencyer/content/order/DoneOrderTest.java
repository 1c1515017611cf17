/*
 * Exercises the done tab of the order tabs: the quoted rows, the empty view, the detail screen, a
 * closed order and changing a quote, including the limit of three changes. openDone opens the
 * tabs, waits for the first list, switches to the done tab and waits again, because the switch
 * puts a new embedded list into the tab content. openDetail taps a row's front view and builds the
 * detail from the intent that was started. The dealer01 login has three done orders and dealer02
 * none, as the assertions show.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.sohu.auto.buyautoforagencyer.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DoneOrderTest extends OrderTestCase
{
	/** The done tab of the order tabs, once its first page is in. */
	static DoneOrderActivity openDone(String name, String password) throws Exception
	{
		TabOrderActivity tabs = openOrders(name, password);
		// The waiting list must finish its first load before the switch; the second shown call
		// then returns the done list once its own first page is in.
		shown(tabs);
		((RadioButton) tabs.findViewById(R.id.order_title_rb_done)).performClick();
		return shown(tabs);
	}

	static OrderDoneDetailActivity openDetail(DoneOrderActivity done, int position) throws Exception
	{
		// The tap goes to view_front inside a row freshly built by the adapter, not to the row
		// itself.
		row(done.listView, position).findViewById(R.id.view_front).performClick();
		return follow(done, OrderDoneDetailActivity.class);
	}

	@Test
	public void doneTabListsTheQuotes() throws Exception
	{
		DoneOrderActivity done = openDone("dealer01", "123456");
		assertEquals(3, done.listView.getRefreshableView().getAdapter().getCount());
		View first = row(done.listView, 0);
		assertEquals("裸车报价：", text(first, R.id.order_item_feedback_name));
		assertEquals("14.60万", text(first, R.id.order_item_feedback_number));
		// In this tab the end-time view holds a second price, 16.54万, rather than a time.
		assertEquals("16.54万", text(first, R.id.order_item_endtime));
		assertEquals(View.VISIBLE, first.findViewById(R.id.least_price).getVisibility());
		ListView lv = done.listView.getRefreshableView();
		// Passing the first row as convertView makes the adapter reuse it, so this checks that row
		// 1 resets least_price to GONE instead of keeping row 0's VISIBLE.
		View scrolled = lv.getAdapter().getView(1, first, lv);
		assertEquals("12.30万", text(scrolled, R.id.order_item_feedback_number));
		assertEquals(View.GONE, scrolled.findViewById(R.id.least_price).getVisibility());
		// A pull up of 400 pixels asks for another page; with only three orders the server has no
		// more.
		pull(done.listView, -400);
		toast("没有更多信息");
	}

	@Test
	public void noDoneOrdersShowsTheEmptyView() throws Exception
	{
		DoneOrderActivity done = openDone("dealer02", "654321");
		assertEquals(View.VISIBLE, done.emptyLayout.getVisibility());
		assertEquals(View.GONE, done.listView.getVisibility());
	}

	@Test
	public void detailShowsTheOrderAndItsQuote() throws Exception
	{
		OrderDoneDetailActivity d = openDetail(openDone("dealer01", "123456"), 0);
		// The detail fills its fields asynchronously; waiting on the gift and id fields ensures
		// every field is set before the asserts.
		waitUntil(() -> d.orderFormGift.getText().length() > 0 && d.orderFormId.getText().length() > 0);
		assertEquals("80004", d.orderFormId.getText().toString());
		assertEquals("14.60万", d.onlyCarPrice.getText().toString());
		assertEquals("现车", d.carExist.getText().toString());
		assertEquals("4600元", d.orderConfirmBusiness.getText().toString());
		assertEquals("是", d.orderConfirmIssure.getText().toString());
		assertEquals("脚垫,贴膜", d.orderFormGift.getText().toString());
		assertEquals("送首保", d.orderFormAppend.getText().toString());
	}

	@Test
	public void closedOrderLeavesTheList() throws Exception
	{
		DoneOrderActivity done = openDone("dealer01", "123456");
		OrderDoneDetailActivity d = openDetail(done, 1);
		// The order in row 1 has been taken by the buyer, so opening it shows this toast and
		// finishes the detail.
		toast("该用户已选择经销商，谢谢您的反馈！");
		assertTrue(d.isFinishing());
		// Resuming the tabs makes the done list drop the closed order, 3 to 2.
		backToTabs();
		assertEquals(2, done.doneOrders.size());
	}

	@Test
	public void modifyFromTheDetailSendsTheNewQuote() throws Exception
	{
		OrderDoneDetailActivity d = openDetail(openDone("dealer01", "123456"), 0);
		waitUntil(() -> d.orderFormGift.getText().length() > 0 && d.orderFormId.getText().length() > 0);
		d.findViewById(R.id.order_done_bt_modify).performClick();
		OrderImproveActivity a = follow(d, OrderImproveActivity.class);
		// Each order allows three changes; with none used yet the form shows 2 left after this
		// one.
		assertEquals("每订单可修改三次，剩余2次", a.modifyTime.getText().toString());
		// The form's guide price loads asynchronously; ending with 万 marks it loaded.
		waitUntil(() -> a.guidePrice.getText().toString().endsWith("万"));
		((android.widget.EditText) a.findViewById(R.id.feedback_price)).setText("14.2");
		a.findViewById(R.id.title_bar_view_rl_right).performClick();
		OrderConfirmActivity c = follow(a, OrderConfirmActivity.class);
		c.findViewById(R.id.order_confirm_bt_ok).performClick();
		toast("反馈成功");
		// The values are read back from the server. modifyCount is 1 after one change, and gift is
		// stored as item indexes (0,1), while the detail shows their names.
		assertEquals("14.2", FeedbackTest.saved("80004").carPrice);
		assertEquals("1", FeedbackTest.saved("80004").modifyCount);
		assertEquals("0,1", FeedbackTest.saved("80004").gift);
	}

	@Test
	public void longPressModifyOpensTheFilledForm() throws Exception
	{
		DoneOrderActivity done = openDone("dealer01", "123456");
		row(done.listView, 0).findViewById(R.id.view_front).performLongClick();
		tapDialog(R.id.order_modify);
		// The form may be started after an asynchronous step, so follow waits until a start is
		// pending.
		waitUntil(() -> shadowOf(done).peekNextStartedActivity() != null);
		OrderImproveActivity a = follow(done, OrderImproveActivity.class);
		// The prefilled price has two decimals, 14.60, without the 万 the list shows.
		assertEquals("14.60", text(a.getWindow().getDecorView(), R.id.feedback_price));
		assertEquals("脚垫,贴膜", text(a.getWindow().getDecorView(), R.id.gift));
	}

	@Test
	public void noChangesLeftBlocksTheModification() throws Exception
	{
		DoneOrderActivity done = openDone("dealer01", "123456");
		// Row 2's order has used all its changes, so modify shows the limit message in the detail
		// instead of starting the form.
		OrderDoneDetailActivity d = openDetail(done, 2);
		d.findViewById(R.id.order_done_bt_modify).performClick();
		assertEquals("该订单修改已超过三次", d.modifyTime.getText().toString());
		assertEquals(View.VISIBLE, d.modifyTime.getVisibility());
		row(done.listView, 2).findViewById(R.id.view_front).performLongClick();
		tapDialog(R.id.order_modify);
		// The long-press path shows the same limit message, this time inside the done list's own
		// window.
		assertEquals("该订单修改已超过三次", text(done.getWindow().getDecorView(), R.id.modify_time));
	}
}
