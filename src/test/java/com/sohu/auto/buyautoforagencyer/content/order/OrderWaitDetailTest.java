/*
 * Tests the detail screen of a waiting order and deleting waiting orders, either by long press or
 * from the detail. openDetail taps a row's front view and builds OrderWaitDetailActivity from the
 * intent that was started. Deletions are checked both in the list shown and on the server through
 * orderIds("0"), the waiting state. The dealer01 login starts with waiting orders 80001 to 80003,
 * in that row order, and dealer02 with one.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.view.View;

import com.sohu.auto.buyautoforagencyer.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderWaitDetailTest extends OrderTestCase
{
	static OrderWaitDetailActivity openDetail(WaitOrderActivity wait, int position)
	{
		row(wait.listView, position).findViewById(R.id.view_front).performClick();
		return follow(wait, OrderWaitDetailActivity.class);
	}

	@Test
	public void detailShowsTheOrder() throws Exception
	{
		// Row 2 holds order 80003, as the order-id field confirms.
		OrderWaitDetailActivity d = openDetail(shown(openOrders("dealer01", "123456")), 2);
		assertEquals("大众 迈腾 2024款 330TSI 领先型", text(d.getWindow().getDecorView(), R.id.description));
		View v = d.getWindow().getDecorView();

		assertEquals("18.00万", text(v, R.id.price_from_net_friend));
		assertEquals("置换", text(v, R.id.car_buying_type));
		assertEquals("本周", text(v, R.id.pick_car_time));
		assertEquals("已试驾", text(v, R.id.is_test_drive));
		assertEquals("-", text(v, R.id.is_loan));
		assertEquals("可以置换", text(v, R.id.remarks));
		assertEquals("80003", text(v, R.id.order_form_id));
	}

	@Test
	public void longPressDeletesFromTheList() throws Exception
	{
		WaitOrderActivity wait = shown(openOrders("dealer01", "123456"));
		row(wait.listView, 0).findViewById(R.id.view_front).performLongClick();
		// In the long-press dialog the cancel-id button is the delete action.
		tapDialog(R.id.dialog_btn_cancel);
		toast("订单删除成功");
		assertEquals(2, wait.listView.getRefreshableView().getAdapter().getCount());
		assertEquals(Arrays.asList("80002", "80003"), orderIds("0"));
	}

	@Test
	public void deletingTheLastOrderShowsTheEmptyView() throws Exception
	{
		WaitOrderActivity wait = shown(openOrders("dealer02", "654321"));
		row(wait.listView, 0).findViewById(R.id.view_front).performLongClick();
		tapDialog(R.id.dialog_btn_cancel);
		waitUntil(() -> wait.emptyLayout.getVisibility() == View.VISIBLE);
		// Reopening builds fresh screens, so the empty view here comes from the server's now-empty
		// list.
		WaitOrderActivity again = shown(openOrders("dealer02", "654321"));
		assertEquals(View.VISIBLE, again.emptyLayout.getVisibility());
		assertEquals(View.GONE, again.listView.getVisibility());
		// One new order is added on the server side, as the count of 1 below shows; tapping the
		// empty view reloads the list.
		server.buyerOrders("80006");
		again.emptyLayout.performClick();
		waitUntil(() -> again.listView.getVisibility() == View.VISIBLE);
		assertEquals(1, again.orderList.size());
	}

	@Test
	public void detailDeleteRemovesTheRowOnReturn() throws Exception
	{
		WaitOrderActivity wait = shown(openOrders("dealer01", "123456"));
		OrderWaitDetailActivity d = openDetail(wait, 1);
		d.findViewById(R.id.wait_order_detail_delete).performClick();
		tapDialog(R.id.dialog_btn_ok);
		toast("订单删除成功");
		assertTrue(d.isFinishing());
		// Resuming the tabs makes the waiting list drop the deleted order, 3 to 2.
		backToTabs();
		assertEquals(2, wait.orderList.size());
		assertEquals(Arrays.asList("80001", "80003"), orderIds("0"));
	}

	@Test
	public void detailFeedbackOpensTheQuoteForm() throws Exception
	{
		OrderWaitDetailActivity d = openDetail(shown(openOrders("dealer01", "123456")), 0);
		d.findViewById(R.id.wait_order_detail_feedback).performClick();
		FeedbackActivity f = follow(d, FeedbackActivity.class);
		waitUntil(() -> f.guidePrice.getText().length() > 0);
		assertEquals("丰田 卡罗拉 2024款 1.5L 先锋版", text(f.getWindow().getDecorView(), R.id.description));
	}
}
