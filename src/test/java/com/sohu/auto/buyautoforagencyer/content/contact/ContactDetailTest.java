/*
 * Tests the contact card opened from the contacts list: the fields shown, calling through a
 * confirm dialog and the call record that follows, cancelling a call, marking the lead as continue
 * or invalid, and the limit on quick mark taps. back imitates leaving with the left title button
 * and passes the card's own result to the list, so changes made on the card reach the list only
 * through it.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo2;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactDetailTest extends ContactTestCase
{
	private static String text(Activity a, int id)
	{
		// Looks up through the window's decor view, so the shared view overload serves both
		// activities and row views.
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id)
	{
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Counts the rows in the card's call-record list.
	 */
	private static int records(ContactDetailActivity d)
	{
		return ((LinearLayout) d.findViewById(R.id.callRecordList)).getChildCount();
	}

	/** Leaves the card with 返回 and hands its result to the list, as the system does. */
	private static void back(ContactActivity a, ContactDetailActivity d)
	{
		d.findViewById(R.id.title_bar_view_rl_left).performClick();
		assertTrue(d.isFinishing());
		shadowOf(a).receiveResult(d.getIntent(), shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
	}

	@Test
	public void tapOnARowOpensItsCard() throws Exception
	{
		ContactActivity a = openContacts("dealer01", "123456").get();
		ContactDetailActivity d = openCard(a, 0).get();
		assertEquals("50003", ((ClientInfo2) d.getIntent().getSerializableExtra("clientinfo")).clientId);
		assertEquals("赵先生", text(d, R.id.name));
		assertEquals("周末看车", text(d, R.id.memo));
		assertEquals("13911110003", text(d, R.id.phone));
		assertEquals("北京", text(d, R.id.buy_city));
		assertEquals("天津", text(d, R.id.brand_city));
		assertEquals("试驾过", text(d, R.id.test_drive));
		assertEquals("置换", text(d, R.id.buy_type));
		assertEquals("未选择", text(d, R.id.pay_way));
		assertEquals("本周", text(d, R.id.time));
		LinearLayout intentions = (LinearLayout) d.findViewById(R.id.intentions);
		assertEquals(2, intentions.getChildCount());
		assertEquals("大众 速腾 2024款 1.4T 豪华型", text(intentions.getChildAt(0), R.id.description));
		assertEquals(2, records(d));
		View latest = ((LinearLayout) d.findViewById(R.id.callRecordList)).getChildAt(0);
		// The newest record comes first and shows a date and a time of day.
		assertTrue(text(latest, R.id.date).matches("\\d{4}-\\d{2}-\\d{2}"));
		assertTrue(text(latest, R.id.time).matches("\\d{2}:\\d{2}.*"));
		// The continue label starts in its selected colour.
		assertEquals(d.getResources().getColor(R.color.text_color_clew_continue_selected),
				((TextView) d.findViewById(R.id.clew_continue_text)).getCurrentTextColor());
		d.findViewById(R.id.title_bar_view_rl_left).performClick();
		assertTrue(d.isFinishing());
		// Leaving without changes reports RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(d).getResultCode());
	}

	@Test
	public void callDialsAndTheServerKeepsTheCall() throws Exception
	{
		ContactActivity a = openContacts("dealer01", "123456").get();
		ContactDetailActivity d = openCard(a, 0).get();
		d.findViewById(R.id.phone_button).performClick();
		// Idling the looper lets the confirm dialog show before it is read.
		ShadowLooper.idleMainLooper();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("13911110003", ((TextView) dialog.findViewById(R.id.messageTextView)).getText().toString());
		dialog.findViewById(R.id.okButton).performClick();
		Intent call = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13911110003", call.getDataString());
		// The third record appears only after the call is handled, hence the wait.
		waitUntil(() -> records(d) == 3);
		reload(a, () -> back(a, d));
		// After a call the card reports RESULT_OK, so the list reloads.
		assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
		// A reopened card still has the third record.
		assertEquals(3, records(openCard(a, 0).get()));
	}

	@Test
	public void cancelledCallDialsNothing() throws Exception
	{
		ContactDetailActivity d = openCard(openContacts("dealer01", "123456").get(), 0).get();
		d.findViewById(R.id.phone_button).performClick();
		ShadowLooper.idleMainLooper();
		ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
		assertNull(shadowOf(d).getNextStartedActivity());
		assertEquals(2, records(d));
	}

	@Test
	public void continueAndInvalidMarkTheLeadOnTheServer() throws Exception
	{
		ContactActivity a = openContacts("dealer01", "123456").get();
		ContactDetailActivity d = openCard(a, 0).get();
		TextView continueText = (TextView) d.findViewById(R.id.clew_continue_text);
		TextView invalidText = (TextView) d.findViewById(R.id.clew_invalid_text);
		int white = d.getResources().getColor(R.color.white);
		d.findViewById(R.id.clew_continue).performClick();
		// After a continue tap both labels turn white, continue first.
		waitUntil(() -> continueText.getCurrentTextColor() == white);
		assertEquals(white, invalidText.getCurrentTextColor());
		d.findViewById(R.id.clew_invalid).performClick();
		waitUntil(() -> invalidText.getCurrentTextColor() == d.getResources().getColor(R.color.text_color_clew_invalid_selected));
		reload(a, () -> back(a, d));
		// The invalid mark shows the row's disable marker, and the reopened client's clewStatus is
		// "2".
		assertEquals(View.VISIBLE, row(a, 0, R.id.contact_disable).getVisibility());
		assertEquals("2", ((ClientInfo2) openCard(a, 0).get().getIntent().getSerializableExtra("clientinfo")).clewStatus);
	}

	@Test
	public void aSixthMarkWithinAMinuteIsRefused() throws Exception
	{
		ContactDetailActivity d = openCard(openContacts("dealer01", "123456").get(), 0).get();
		// Five quick taps pass with no toast; the sixth is refused with one.
		for (int i = 0; i < 5; i++)
		{
			d.findViewById(R.id.clew_continue).performClick();
		}
		assertNull(ShadowToast.getLatestToast());
		d.findViewById(R.id.clew_continue).performClick();
		assertEquals("一分钟内最多点击五次", ShadowToast.getTextOfLatestToast());
	}
}
