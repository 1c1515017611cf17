/*
 * Checks the first quote a seller gives on a waiting order: price and date validation, sending,
 * and the optional improve form for tax, insurance and gifts. Screens run in order from feedback
 * to OrderConfirmActivity, optionally to OrderImproveActivity, whose result is handed back to
 * confirm by hand, and then ok sends the quote. openFeedback, pickDate, popup and tapItem drive
 * these screens as a user would. saved reads the stored quote back through the app's own
 * OrderDetailRequest.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.agency.api.OrderDetailRequest;
import com.sohu.auto.buyautoforagencyer.agency.api.OrderDetailResponse;
import com.sohu.auto.buyautoforagencyer.model.FeedbackDetail;
import com.sohu.auto.core.network.RequestManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackTest extends OrderTestCase
{
	/** The quote form for the first waiting order, once its guide price is shown. */
	static FeedbackActivity openFeedback() throws Exception
	{
		WaitOrderActivity wait = shown(openOrders("dealer01", "123456"));
		row(wait.listView, 0).findViewById(R.id.view_front).performLongClick();
		// In the long-press dialog of a waiting row, the ok button opens the quote form; its
		// cancel button deletes the order, as OrderWaitDetailTest shows.
		tapDialog(R.id.dialog_btn_ok);
		FeedbackActivity f = follow(wait, FeedbackActivity.class);
		waitUntil(() -> f.guidePrice.getText().length() > 0);
		return f;
	}

	/** Opens the date popup and takes the date it shows (today). */
	static void pickDate(FeedbackActivity f) throws Exception
	{
		pickDate(f, 0);
	}

	/** Opens the date popup, turns it by days from today and takes that date. */
	static void pickDate(FeedbackActivity f, int days) throws Exception
	{
		f.findViewById(R.id.select_endtime).performClick();
		// The popup is created on the click, so the wait covers both it existing and showing.
		waitUntil(() -> f.datePopup != null && f.datePopup.isShowing());
		Calendar c = Calendar.getInstance();
		// days may be negative; Calendar.add rolls over month and year, so -1 on the first of a
		// month gives the last day of the month before.
		c.add(Calendar.DAY_OF_MONTH, days);
		((DatePicker) f.datePopup.getContentView().findViewById(R.id.date_picker))
				.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		f.datePopup.getContentView().findViewById(R.id.popup_date_ok).performClick();
	}

	static void tapItem(AbsListView list, int position)
	{
		// The view comes from the adapter, and position doubles as the id, so the listener gets
		// the same view, position and id a real tap gives.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Taps a row of the improve form and waits for the popup it opens. */
	static View popup(OrderImproveActivity a, int row) throws Exception
	{
		// Clearing the field first means the wait sees the popup this row opens, not one left over
		// from an earlier row.
		a.popupWindow = null;
		a.findViewById(row).performClick();
		waitUntil(() -> a.popupWindow != null && a.popupWindow.isShowing());
		return a.popupWindow.getContentView();
	}

	static FeedbackDetail saved(String orderId) throws Exception
	{
		// The one-element array carries the response out of the callback; the error callback does
		// nothing, so a failed request leaves d[0] null and the wait below does not end on it.
		FeedbackDetail[] d = new FeedbackDetail[1];
		RequestManager.getInstance().execute(new OrderDetailRequest(app().manId, orderId),
				r -> d[0] = ((OrderDetailResponse) r).orderInfo, (e, i) -> { }, null);
		waitUntil(() -> d[0] != null);
		return d[0];
	}

	@Test
	public void quoteIsSentAndTheOrderIsDone() throws Exception
	{
		FeedbackActivity f = openFeedback();
		assertEquals("11.98万", f.guidePrice.getText().toString());
		f.priceInput.setText("10.2");
		pickDate(f);
		f.findViewById(R.id.title_bar_view_rl_right).performClick();
		OrderConfirmActivity c = follow(f, OrderConfirmActivity.class);
		// The typed 10.2 is not reformatted; the confirm screen only appends 万.
		assertEquals("10.2万", text(c.getWindow().getDecorView(), R.id.only_car_price));
		c.findViewById(R.id.order_confirm_bt_ok).performClick();
		toast("反馈成功");
		Intent back = started(c, TabOrderActivity.class);
		// The return to the tabs must clear the screens above them from the task.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// Orders in state 1 are the done ones; 80001 moved there once quoted.
		assertTrue(orderIds("1").contains("80001"));
		assertEquals("10.2", saved("80001").carPrice);
	}

	@Test
	public void priceAndDateAreChecked() throws Exception
	{
		FeedbackActivity f = openFeedback();
		View next = f.findViewById(R.id.title_bar_view_rl_right);
		// Each tap stops at the first failing check, in this order: missing price, 5 too low, 1000
		// too high, missing date, then yesterday's date as expired.
		next.performClick();
		toast("请填写裸车价");
		f.priceInput.setText("5");
		next.performClick();
		toast("您输入的裸车价格过低");
		f.priceInput.setText("1000");
		next.performClick();
		toast("您输入的裸车价格过高");
		f.priceInput.setText("10");
		next.performClick();
		toast("请选择时间");
		pickDate(f, -1);
		next.performClick();
		toast("您选择的时间已过期，请重新选择");
	}

	@Test
	public void improvedQuoteReachesTheServer() throws Exception
	{
		FeedbackActivity f = openFeedback();
		f.priceInput.setText("10");
		pickDate(f);
		f.findViewById(R.id.title_bar_view_rl_right).performClick();
		OrderConfirmActivity c = follow(f, OrderConfirmActivity.class);
		c.findViewById(R.id.order_confirm_bt_perfect).performClick();
		// The intent is peeked, not consumed, so follow can still take it while it is kept for
		// handing the result back.
		Intent improveIntent = shadowOf(c).peekNextStartedActivityForResult().intent;
		OrderImproveActivity a = follow(c, OrderImproveActivity.class);
		View v = a.getWindow().getDecorView();
		assertEquals("10.0", text(v, R.id.invoice_price));
		assertEquals("8547.0", text(v, R.id.buy_duty));
		// Marks the car as in stock, which the confirm screen shows below as 现车.
		a.findViewById(R.id.global_bt_xc).performClick();
		// The popup rows are picked by position: tax row 1 becomes 420, compulsory insurance row 0
		// becomes 950, and insurer grid item 1 is stored as insureFlag 1.
		tapItem((AbsListView) popup(a, R.id.car_duty_rl).findViewById(R.id.popup_list), 1);
		tapItem((AbsListView) popup(a, R.id.traffic_insure_rl).findViewById(R.id.popup_list), 0);
		tapItem((AbsListView) popup(a, R.id.select_insure_company_ll).findViewById(R.id.popup_buy_city_gv), 1);
		((EditText) a.findViewById(R.id.board_duty)).setText("500");
		((EditText) a.findViewById(R.id.all_insure_price)).setText("3900");
		((EditText) a.findViewById(R.id.oil_card)).setText("300");
		((EditText) a.findViewById(R.id.declare_append)).setText("送首保");
		a.findViewById(R.id.gift_ll).performClick();
		AlertDialog gifts = ShadowAlertDialog.getLatestAlertDialog();
		// The gift dialog lists 20 items; items 0 and 2 are ticked and stored as 0,2.
		assertEquals(20, gifts.getListView().getCount());
		tapItem(gifts.getListView(), 0);
		tapItem(gifts.getListView(), 2);
		gifts.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs what the dialog's positive button posted, so the gift field shows the names.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("脚垫,行车记录仪", text(v, R.id.gift));
		a.findViewById(R.id.title_bar_view_rl_right).performClick();
		assertTrue(a.isFinishing());
		// The improve form's own result code and intent go to the confirm screen, which then shows
		// the improved values.
		shadowOf(c).receiveResult(improveIntent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		View cv = c.getWindow().getDecorView();
		assertEquals("现车", text(cv, R.id.car_isexist));
		assertEquals("420元", text(cv, R.id.order_confirm_car));
		assertEquals("950元", text(cv, R.id.order_confirm_traffic));
		assertEquals("3900元", text(cv, R.id.order_confirm_business));
		assertEquals("否", text(cv, R.id.order_confirm_issure));
		c.findViewById(R.id.order_confirm_bt_ok).performClick();
		toast("反馈成功");
		FeedbackDetail s = saved("80001");
		// The server keeps 10.0 from the improve form, not the 10 typed on the first form.
		assertEquals("10.0", s.carPrice);
		assertEquals("1", s.quoteType);
		assertEquals("420", s.tax);
		assertEquals("950", s.compulsoryInsurance);
		assertEquals("3900", s.pinganInsurePrice);
		assertEquals("1", s.insureFlag);
		assertEquals("0,2", s.gift);
		assertEquals("送首保", s.otherPresentInfo);
	}

	@Test
	public void improveFormChecksTheInsurance() throws Exception
	{
		FeedbackActivity f = openFeedback();
		f.priceInput.setText("10");
		pickDate(f);
		f.findViewById(R.id.title_bar_view_rl_right).performClick();
		OrderConfirmActivity c = follow(f, OrderConfirmActivity.class);
		c.findViewById(R.id.order_confirm_bt_perfect).performClick();
		OrderImproveActivity a = follow(c, OrderImproveActivity.class);
		View done = a.findViewById(R.id.title_bar_view_rl_right);
		((EditText) a.findViewById(R.id.feedback_price)).setText("");
		done.performClick();
		toast("请填写裸车价");
		((EditText) a.findViewById(R.id.feedback_price)).setText("10");
		// Choosing insurer item 0 makes an insurance amount required, first missing, then 0; the
		// form must stay open throughout.
		tapItem((AbsListView) popup(a, R.id.select_insure_company_ll).findViewById(R.id.popup_buy_city_gv), 0);
		done.performClick();
		toast("请输入保险金额");
		((EditText) a.findViewById(R.id.all_insure_price)).setText("0");
		done.performClick();
		toast("保险金额必须大于0");
		assertTrue(!a.isFinishing());
	}
}
