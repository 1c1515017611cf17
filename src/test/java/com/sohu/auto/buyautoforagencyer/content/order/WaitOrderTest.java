/*
 * Tests the waiting tab, which is the one the order tabs open on: its rows newest first, the
 * waiting count on the message tab, the back button, and pulling down for new orders or up for the
 * next page. All tests log in as dealer01, whose three waiting orders are the starting state.
 * server.buyerOrders adds orders on the server side before a pull fetches them.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WaitOrderTest extends OrderTestCase
{
	static int rows(WaitOrderActivity wait)
	{
		return wait.listView.getRefreshableView().getAdapter().getCount();
	}

	@Test
	public void tabsOpenOnTheWaitingOrdersNewestFirst() throws Exception
	{
		TabOrderActivity tabs = openOrders("dealer01", "123456");
		WaitOrderActivity wait = shown(tabs);
		assertTrue(((RadioButton) tabs.findViewById(R.id.order_title_rb_wait)).isChecked());
		assertEquals(3, rows(wait));
		View first = row(wait.listView, 0);
		assertEquals("10.50万", text(first, R.id.order_item_price));
		assertEquals("0", text(first, R.id.order_item_feedback_number));
		assertEquals("71小时", text(first, R.id.order_item_endtime));
		// The second row is 80002, between 80001 at the top and 80003.
		assertEquals("80002", ((com.sohu.auto.buyautoforagencyer.model.OrderDetail) wait.orderList.get(1)).orderId);
	}

	@Test
	public void messageRowShowsTheWaitingCount() throws Exception
	{
		openOrders("dealer01", "123456");
		// messages is the message tab openOrders built; the badge turns visible once its count
		// arrives.
		TextView badge = (TextView) messages.findViewById(R.id.order_wait_count);
		waitUntil(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("3", badge.getText().toString());
	}

	@Test
	public void backLeavesTheTabs() throws Exception
	{
		TabOrderActivity tabs = openOrders("dealer01", "123456");
		tabs.findViewById(R.id.title_bar_view_rl_left).performClick();
		assertTrue(tabs.isFinishing());
	}

	@Test
	public void pullDownWithNoNewOrdersSaysSo() throws Exception
	{
		WaitOrderActivity wait = shown(openOrders("dealer01", "123456"));
		pull(wait.listView, 400);
		toast("暂无新的订单");
		assertEquals(3, rows(wait));
	}

	@Test
	public void pullDownPutsNewOrdersOnTop() throws Exception
	{
		WaitOrderActivity wait = shown(openOrders("dealer01", "123456"));
		// The id returned for the added order must come back at the top after a pull down, and the
		// counter text reports one new order.
		String id = server.buyerOrders("80002");
		pull(wait.listView, 400);
		waitUntil(() -> wait.newCountText.getVisibility() == View.VISIBLE);
		assertEquals("有1条新订单需要反馈", wait.newCountText.getText().toString());
		assertEquals(4, rows(wait));
		assertEquals(id, wait.orderList.get(0).orderId);
	}

	@Test
	public void pullUpLoadsTheNextPage() throws Exception
	{
		// Six more orders make nine; the first page shows 8 rows and a pull up brings the ninth,
		// which was added after 80003.
		for (int i = 0; i < 6; i++)
		{
			server.buyerOrders("80003");
		}
		WaitOrderActivity wait = shown(openOrders("dealer01", "123456"));
		assertEquals(8, rows(wait));
		pull(wait.listView, -400);
		waitUntil(() -> rows(wait) == 9);
		assertEquals("80003", wait.orderList.get(8).orderId);
	}

	@Test
	public void pullUpPastTheLastPageSaysNoMore() throws Exception
	{
		WaitOrderActivity wait = shown(openOrders("dealer01", "123456"));
		// With three orders everything fits on one page, so a pull up finds no more and the row
		// count stays 3.
		pull(wait.listView, -400);
		toast("没有更多信息");
		assertEquals(3, rows(wait));
	}
}
