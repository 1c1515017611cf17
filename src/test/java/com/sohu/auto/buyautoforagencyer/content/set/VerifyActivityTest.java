/*
 * Tests drive the voucher screens through their views on data seeded by SetTestCase: every test
 * opens the verify screen from the settings screen with open(openSet(), R.id.verify), and each
 * screen that one starts is built from its captured intent with build(started(...)). Tests change
 * seeded data only through vouchers, which reads the server's offers list, lets a lambda edit it
 * and writes it back before any screen loads. Results are checked on shown texts, toasts and, for
 * confirmations, on the offers list the server keeps.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Voucher checks opened from the settings menu: the code, the deal confirmed, the verified records
 * and their details.
 */
public class VerifyActivityTest extends SetTestCase
{
	private static String text(View parent, int id)
	{
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Searches the decor view, so ids in the title bar are found as well as those in the content.
	 */
	private static String text(Activity screen, int id)
	{
		return text(screen.getWindow().getDecorView(), id);
	}

	/** Types the code on the verify screen and taps verify. */
	private static void enter(VerifyActivity verify, String code)
	{
		((EditText) verify.findViewById(R.id.verify_et)).setText(code);
		verify.findViewById(R.id.activity_verify_bt).performClick();
	}

	/**
	 * Lets the vouchers lambdas throw the checked JSONException from put and getJSONObject, which
	 * a plain Consumer would not allow.
	 */
	private interface Edit
	{
		void on(JSONArray offers) throws Exception;
	}

	/** The seeded vouchers, changed by edit, as the server's vouchers. */
	private static void vouchers(Edit edit) throws Exception
	{
		// The edit works on the list as the server has it, and writing it back replaces the whole
		// offers list.
		JSONArray offers = serverList("offers");
		edit.on(offers);
		serverList("offers", offers);
	}

	private static JSONObject copy(JSONArray offers, int i, String offerId, String code, String validate) throws Exception
	{
		// Clones offer i through a string round trip so the new entry shares no objects with the
		// original, then gives it its own offerId, validateNum and validate; an empty validate
		// leaves it unverified, a time string marks it verified.
		return new JSONObject(offers.getJSONObject(i).toString()).put("offerId", offerId).put("validateNum", code).put("validate", validate);
	}

	/** Taps the title bar's "已验证" and builds the list it opens. */
	private static IndentListActivity verifiedRecords(VerifyActivity verify) throws Exception
	{
		return open(verify, R.id.title_bar_view_rl_right);
	}

	private static ListView rows(IndentListActivity list)
	{
		// The rows are in the inner ListView the pull-to-refresh wrapper holds, not in the wrapper
		// itself.
		return ((PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView();
	}

	/** Drags the list by dy pixels: down (dy > 0) reloads, up loads more. */
	private static void pull(IndentListActivity list, float dy)
	{
		PullToRefreshListView view = (PullToRefreshListView) list.findViewById(R.id.listView);
		// Scrolls to the edge the drag leaves from: the first row when pulling down, the last when
		// pulling up.
		rows(list).setSelection(dy > 0 ? 0 : rows(list).getCount() - 1);
		idle();
		long t = SystemClock.uptimeMillis();
		// The gesture starts at y 500, moves half of dy, then ends at the full dy; with dy -400 it
		// goes 500, 300, 100.
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 500, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 500 + dy / 2, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 500 + dy, 0));
	}

	/** Taps row position of the list and builds the detail screen it opens. */
	private static <T extends Activity> T tap(IndentListActivity list, int position) throws Exception
	{
		ListView lv = rows(list);
		// Clicks with a freshly built row view, passing the position as the id too.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		return build(started(list));
	}

	@Test
	public void codeOpensTheDealAndConfirmingItStampsItDone() throws Exception
	{
		VerifyActivity verify = open(openSet(), R.id.verify);
		enter(verify, "123456");
		// A known code starts the confirm screen with that voucher's code, car, price and insurer.
		VerifyAffirmActivity affirm = build(started(verify));
		assertEquals("123456", text(affirm, R.id.license_number));
		assertEquals("大众 速腾 2024款 1.4T 舒适型", text(affirm, R.id.car_name));
		assertEquals("13.00", text(affirm, R.id.car_price));
		assertEquals("（人保财险）", text(affirm, R.id.insure_company));

		// Confirming hides the bottom bar, relabels the left title button and shows the done
		// stamp.
		affirm.findViewById(R.id.verify_ok_bt).performClick();
		waitUntil(() -> affirm.findViewById(R.id.bottomView).getVisibility() == View.GONE);
		assertEquals("关闭", text(affirm, R.id.title_bar_view_tv_left));
		waitUntil(() -> affirm.findViewById(R.id.verify_done_iv).getVisibility() == View.VISIBLE);

		// The same code entered again is refused as used, since the confirm marked it on the
		// server.
		enter(verify, "123456");
		waitUntil(() -> "该验证码已使用".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void bargainCodeOpensTheBargainDealToConfirm() throws Exception
	{
		// A zero insurance price written with decimals is skipped for the lowest of the others.
		vouchers(o -> o.put(copy(o, 1, "30003", "777777", "").put("lifeInsuranceExp", "0.00")));
		VerifyActivity verify = open(openSet(), R.id.verify);
		enter(verify, "777777");
		// This code leads to the bargain confirm screen rather than the plain one.
		VerifyAffirmBargainActivity affirm = build(started(verify));
		assertEquals("丰田 卡罗拉 2024款 1.5L 先锋版", text(affirm, R.id.car_name));
		assertEquals("红色", text(affirm, R.id.color));
		assertEquals("3600.0", text(affirm, R.id.business_duty));

		affirm.findViewById(R.id.verify_ok_bt).performClick();
		waitUntil(() -> affirm.findViewById(R.id.verify_done_iv).getVisibility() == View.VISIBLE);
		assertFalse(serverList("offers").getJSONObject(2).getString("validate").isEmpty());
	}

	@Test
	public void emptyOrUnknownCodeIsRefused() throws Exception
	{
		VerifyActivity verify = open(openSet(), R.id.verify);
		// An empty code is refused at once with a toast, while an unknown one waits for the
		// server's reply.
		enter(verify, "");
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		enter(verify, "999999");
		waitUntil(() -> "验证码不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(shadowOf(verify).peekNextStartedActivity() == null);
	}

	@Test
	public void verifiedRecordsListTheUsedVouchers() throws Exception
	{
		IndentListActivity list = verifiedRecords(open(openSet(), R.id.verify));
		// Offer 1 is the only seeded voucher with a validate time, so one row shows, with its
		// price, source label and verify time.
		assertEquals(1, rows(list).getAdapter().getCount());
		View row = rows(list).getAdapter().getView(0, null, rows(list));
		assertEquals("丰田 卡罗拉 2024款 1.5L 先锋版", text(row, R.id.carModelTextView));
		assertEquals("10.60万", text(row, R.id.pricesTextView));
		assertEquals("特价车", text(row, R.id.license_from));
		assertEquals("2026-01-05 10:30:00", text(row, R.id.submitTimeTextView));
	}

	@Test
	public void verifiedRecordsLoadPageByPage() throws Exception
	{
		vouchers(o -> {
			// i from 10 to 33 adds 24 verified copies of offer 1 with day parts i / 2, from 5 to
			// 16; with the seeded verified one that makes 25 records.
			for (int i = 10; i < 34; i++)
			{
				o.put(copy(o, 1, "300" + i, "8000" + i, "2025-12-" + i / 2 + " 09:00:00"));
			}
		});
		IndentListActivity list = verifiedRecords(open(openSet(), R.id.verify));
		// The first page shows 20; one pull up loads the other 5, a second finds nothing more and
		// toasts, and a pull down reloads the first 20.
		assertEquals(20, rows(list).getAdapter().getCount());
		pull(list, -400);
		waitUntil(() -> rows(list).getAdapter().getCount() == 25);
		pull(list, -400);
		idle();
		assertEquals("暂无更多验证信息", ShadowToast.getTextOfLatestToast());
		pull(list, 400);
		waitUntil(() -> rows(list).getAdapter().getCount() == 20);
	}

	@Test
	public void noVerifiedRecordsIsTold() throws Exception
	{
		// Clearing offer 1's validate leaves no verified voucher, so the tap ends in a toast.
		vouchers(o -> o.getJSONObject(1).put("validate", ""));
		VerifyActivity verify = open(openSet(), R.id.verify);
		verify.findViewById(R.id.title_bar_view_rl_right).performClick();
		waitUntil(() -> "没有已验证信息".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void recordDetailShowsTheVoucherTheBuyerAndTheirIntent() throws Exception
	{
		// Offer 0 gets a later verify time than offer 1's, and the newest-first list puts it at
		// row 0.
		vouchers(o -> o.getJSONObject(0).put("validate", "2026-02-01 09:00:00"));
		IndentListActivity list = verifiedRecords(open(openSet(), R.id.verify));
		CertificateDetailsActivity detail = tap(list, 0);
		assertEquals("123456", text(detail, R.id.license_number));
		assertEquals("大众 速腾 2024款 1.4T 舒适型", text(detail, R.id.car_name));
		assertEquals("何先生", text(detail, R.id.buyer));
		assertEquals("13544440001", text(detail, R.id.phone));

		// Tapping the buyer area shows a popup with the buyer's purchase intent, found as the
		// app's latest popup window.
		detail.findViewById(R.id.agencyer_rl).performClick();
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View intent = popup.getContentView();
		assertEquals("北京", text(intent, R.id.buy_city));
		assertEquals("是", text(intent, R.id.test_drive));
		assertEquals("置换", text(intent, R.id.buy_type));
		assertEquals("贷款", text(intent, R.id.pay_way));
		assertEquals("两周内", text(intent, R.id.time));
	}

	@Test
	public void bargainRecordOpensTheBargainDetail() throws Exception
	{
		// Without edits row 0 is offer 1, the bargain voucher, so it opens the bargain detail
		// screen.
		CertificateDetailsBargainActivity detail = tap(verifiedRecords(open(openSet(), R.id.verify)), 0);
		assertEquals("654321", text(detail, R.id.license_number));
		assertEquals("罗女士", text(detail, R.id.buyer));
		assertEquals("13544440002", text(detail, R.id.phone));
	}
}
