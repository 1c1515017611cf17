/*
 * Tests the lead detail screen as the lead list opens it: its fields, calling, marking a lead
 * continued or invalid, the tap limit, editing the name and memo through AddRemarkActivity, adding
 * to contacts, and the result returned on leaving. Detail intents come from tapping real list
 * rows, so each detail holds what the server listed. Remark edits follow a fixed order: openRemark
 * starts the remark screen and records its intent in remarkIntent, then finishRemark taps done,
 * waits for the finish and hands the result back to the detail. Many tests reopen the list or the
 * detail afterwards to show the server kept the change.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.AppTestCase;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.model.ClewDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClewDetailTest extends AppTestCase
{
	/** Lead list row index to the detail intent the list opens. */
	static Intent detailIntent(int row) throws Exception
	{
		// Each call logs in and opens a fresh list, so the intent reflects the server's current
		// data. The row index is zero-based and counted without list headers.
		return NewClewTest.tapRow(NewClewTest.openClewTab("dealer01", "123456"), row);
	}

	static ActivityController<ClewDetailActivity> openDetail(int row) throws Exception
	{
		// setup() takes the activity through create, start and resume, so its views are filled
		// before the asserts.
		return Robolectric.buildActivity(ClewDetailActivity.class, detailIntent(row)).setup();
	}

	static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Waits for the floating toast (ToastManager) to show the text. */
	static void waitForFloatingToast(Activity activity, String text) throws Exception
	{
		// The floating toast is added as its own window rather than as a Toast, so ShadowToast
		// cannot see it. The window manager's shadow lists the added views instead.
		ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService("window"));
		// Only a window whose tip view shows exactly the given text counts.
		waitUntil(() -> windows.getViews().stream().anyMatch(v -> v.findViewById(R.id.tip) != null
				&& text.equals(((TextView) v.findViewById(R.id.tip)).getText().toString())));
	}

	/** The right button of the screen's title bar. */
	static View titleRight(Activity activity)
	{
		return activity.findViewById(R.id.title_bar_view_rl_right);
	}

	/** Opens AddRemark from the detail screen through the view, edits, taps 完成 and feeds the result back. */
	static AddRemarkActivity openRemark(ClewDetailActivity detail, int viewId) throws Exception
	{
		if (viewId == R.id.title_bar_view_rl_right)
		{
			titleRight(detail).performClick();
		}
		else
		{
			detail.findViewById(viewId).performClick();
		}
		// receiveResult later needs this same intent to find the request code the detail started
		// it with. It is therefore kept in remarkIntent.
		Intent started = remarkIntent = shadowOf(detail).getNextStartedActivity();
		assertEquals(AddRemarkActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(AddRemarkActivity.class, started).setup().get();
	}

	/**
	 * Holds only the latest remark launch. Each finishRemark must follow its own openRemark, with
	 * no other remark opened between them.
	 */
	private static Intent remarkIntent;

	static void finishRemark(ClewDetailActivity detail, AddRemarkActivity remark) throws Exception
	{
		titleRight(remark).performClick();
		// Saving can run a request before the remark finishes, so the test waits for the finish
		// before reading the result.
		waitUntil(remark::isFinishing);
		// Passes on the result code and intent the remark set, as the system would on return.
		shadowOf(detail).receiveResult(remarkIntent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
	}

	@Test
	public void showsTheLeadFields() throws Exception
	{
		ClewDetailActivity detail = openDetail(1).get();
		assertEquals("13911110002", text(detail, R.id.phone));
		assertEquals("北京", text(detail, R.id.buy_city));
		assertEquals("未选择", text(detail, R.id.test_drive));
		assertEquals("新车", text(detail, R.id.buy_type));
		assertEquals("贷款", text(detail, R.id.pay_way));
		assertEquals("两周内", text(detail, R.id.time));
		assertEquals("李女士", text(detail, R.id.name));
		assertEquals("想要白色", text(detail, R.id.memo));
		assertEquals("添加到通讯录", text(detail, R.id.title_bar_view_tv_right));
		// The row 1 lead already has call records, so the section is visible. For row 0 it starts
		// hidden.
		assertEquals(View.VISIBLE, detail.callRecordsLayout.getVisibility());
	}

	@Test
	public void callStoresTheCallRecordAndMarksHandled() throws Exception
	{
		ClewDetailActivity detail = openDetail(0).get();
		assertEquals(View.GONE, detail.callRecordsLayout.getVisibility());
		// A call first opens a confirmation dialog that shows the number; only OK starts the
		// ACTION_CALL intent.
		detail.findViewById(R.id.phone_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Runs the posted work that fills the dialog before its message is read.
		shadowOf(detail.getMainLooper()).idle();
		assertEquals("13911110001", ((TextView) dialog.findViewById(R.id.messageTextView)).getText().toString());
		dialog.findViewById(R.id.okButton).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13911110001", call.getDataString());
		// The call record is added asynchronously after dialing, and the section appears with one
		// row.
		waitUntil(() -> detail.callRecordsLayout.getVisibility() == View.VISIBLE);
		assertEquals(1, detail.callRecordList.getChildCount());
		// Pausing and resuming stands for coming back from the dialer. On resume, status becomes
		// "1" and the "handled" toast shows.
		detail.onPause();
		detail.onResume();
		assertEquals("1", detail.clewDetail.status);
		waitForFloatingToast(detail, "线索已处理");
		// The server keeps the call: the detail opened again shows it
		ClewDetailActivity again = Robolectric.buildActivity(ClewDetailActivity.class, detailIntent(0)).setup().get();
		// A fresh detail from a fresh list can only show the record if the server stored it.
		assertEquals(1, again.callRecordList.getChildCount());
	}

	@Test
	public void callWithoutPhoneNumberOnlyTells() throws Exception
	{
		Intent intent = detailIntent(0);
		ClewDetail clew = (ClewDetail) intent.getSerializableExtra("clewDetail");
		// An empty phone number makes the button only show a toast, with no call dialog.
		clew.phone = "";
		// The edited lead is put back under the same key before the activity is built.
		ClewDetailActivity detail = Robolectric.buildActivity(ClewDetailActivity.class, intent.putExtra("clewDetail", clew)).setup().get();
		detail.findViewById(R.id.phone_button).performClick();
		assertEquals("暂时无法获得电话号码", ShadowToast.getTextOfLatestToast());
		assertTrue(!(ShadowDialog.getLatestDialog() instanceof com.sohu.auto.buyautoforagencyer.dialog.CallAlertDialog));
	}

	@Test
	public void continueAndInvalidMarkTheLead() throws Exception
	{
		ClewDetailActivity detail = openDetail(0).get();
		detail.findViewById(R.id.clew_continue).performClick();
		// Continue sets state "1" and invalid then overwrites it with "2"; each change waits for
		// its request.
		waitUntil(() -> "1".equals(detail.clewDetail.state));
		detail.findViewById(R.id.clew_invalid).performClick();
		waitUntil(() -> "2".equals(detail.clewDetail.state));
		// The server keeps it: the list row shows the invalid label
		NewClewActivity list = NewClewTest.openClewTab("dealer01", "123456");
		// After a fresh reload, row 0 shows the invalid label, so the server kept the last state.
		assertEquals(View.VISIBLE, rowView(list, 0).findViewById(R.id.contact_disable).getVisibility());
	}

	static View rowView(NewClewActivity activity, int position)
	{
		android.widget.ListView list = NewClewTest.list(activity);
		// Adds the header count, because the adapter positions include headers. A null convertView
		// makes the adapter build a new row.
		return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
	}

	@Test
	public void atMostFiveTapsAMinute() throws Exception
	{
		ClewDetailActivity detail = openDetail(0).get();
		// Five taps pass without any toast. The sixth within the minute shows the limit message
		// even though it is on the other button, so both buttons share one counter.
		for (int i = 0; i < 5; i++)
		{
			detail.findViewById(R.id.clew_continue).performClick();
		}
		// Relies on no toast having shown earlier in this test.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.clew_invalid).performClick();
		assertEquals("一分钟内最多点击五次", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editNameShowsItAndServerKeepsIt() throws Exception
	{
		ClewDetailActivity detail = openDetail(0).get();
		AddRemarkActivity remark = openRemark(detail, R.id.name_layout);
		// Type 0 edits the name and type 1 edits the memo.
		assertEquals(0, remark.type);
		remark.nameInput.getEditText().setText("张三");
		finishRemark(detail, remark);
		assertEquals("张三", text(detail, R.id.name));
		waitForFloatingToast(detail, "完成填写");
		// Row 0 showed its phone number in the name column before. After the edit, a fresh list
		// shows the new name there.
		assertEquals("张三", NewClewTest.rowText(NewClewTest.openClewTab("dealer01", "123456"), 0, R.id.user_name));
	}

	@Test
	public void editMemo() throws Exception
	{
		ClewDetailActivity detail = openDetail(1).get();
		AddRemarkActivity remark = openRemark(detail, R.id.memo_layout);
		assertEquals(1, remark.type);
		remark.memoInput.getEditText().setText("周六来店");
		finishRemark(detail, remark);
		assertEquals("周六来店", text(detail, R.id.memo));
		// The memo read from a freshly opened list proves the server saved it.
		ClewDetail again = (ClewDetail) detailIntent(1).getSerializableExtra("clewDetail");
		assertEquals("周六来店", again.memo);
	}

	@Test
	public void addToContactsAsksForTheMissingName() throws Exception
	{
		ClewDetailActivity detail = openDetail(0).get();
		// Row 0 has no name, so adding to contacts first opens the remark screen. Tapping done
		// with an empty name only shows a toast and keeps the screen open.
		AddRemarkActivity remark = openRemark(detail, R.id.title_bar_view_rl_right);
		assertEquals("添加到通讯录", text(remark, R.id.title_bar_view_rl_tv));
		titleRight(remark).performClick();
		assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
		remark.nameInput.getEditText().setText("张先生");
		finishRemark(detail, remark);
		// Once the lead is named and added, the add button is hidden.
		assertEquals(View.GONE, titleRight(detail).getVisibility());
		waitForFloatingToast(detail, "完成添加");
		// The contacts tag on a freshly loaded row 0 shows the server recorded the addition.
		assertEquals(View.VISIBLE, rowView(NewClewTest.openClewTab("dealer01", "123456"), 0)
				.findViewById(R.id.tag_contacts).getVisibility());
	}

	@Test
	public void addToContactsWithNameAddsAtOnce() throws Exception
	{
		ClewDetailActivity detail = openDetail(1).get();
		// Row 1 already has a name, so the tap adds the lead at once without starting any
		// activity.
		titleRight(detail).performClick();
		assertEquals(null, shadowOf(detail).getNextStartedActivity());
		waitUntil(() -> titleRight(detail).getVisibility() == View.GONE);
		waitForFloatingToast(detail, "完成添加");
		// contactStatus comes from a freshly opened list, so it is the value the server now holds.
		assertEquals("0", ((ClewDetail) detailIntent(1).getSerializableExtra("clewDetail")).contactStatus);
	}

	@Test
	public void leavingReturnsResultOnlyAfterChanges() throws Exception
	{
		ClewDetailActivity same = openDetail(1).get();
		// Leaving without changes finishes with RESULT_CANCELED. After an addition, back finishes
		// with RESULT_OK and itemInContact set to true.
		same.findViewById(R.id.title_bar_view_rl_left).performClick();
		assertTrue(same.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(same).getResultCode());
		ClewDetailActivity changed = openDetail(1).get();
		titleRight(changed).performClick();
		waitUntil(() -> titleRight(changed).getVisibility() == View.GONE);
		changed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Activity.RESULT_OK, shadowOf(changed).getResultCode());
		assertTrue(shadowOf(changed).getResultIntent().getBooleanExtra("itemInContact", false));
	}

	@Test
	public void backWithEditsAsksToSave() throws Exception
	{
		ClewDetailActivity detail = openDetail(1).get();
		AddRemarkActivity remark = openRemark(detail, R.id.memo_layout);
		remark.memoInput.getEditText().setText("改了");
		// The left button and the back key both ask before discarding edited text. Cancel finishes
		// the screen with RESULT_CANCELED, while OK saves and then finishes with RESULT_OK.
		remark.findViewById(R.id.title_bar_view_rl_left).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("是否保存修改？", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		dialog.findViewById(R.id.dialog_btn_cancel).performClick();
		assertTrue(remark.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(remark).getResultCode());
		AddRemarkActivity again = openRemark(detail, R.id.memo_layout);
		again.memoInput.getEditText().setText("改了");
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
		// Saving runs a request before finishing, so the test waits for the finish.
		waitUntil(again::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
	}
}
