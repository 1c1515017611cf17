/*
 * Tests the edit screen opened by tapping a contact card's name line or memo line: saving both
 * fields back to the card and the list, refusing a blank name, closing without changes, and the
 * save prompt on back. openEdit keeps list, card and the card's started-for-result record in
 * fields, so returnToCard can pass the edit screen's result to the same card with the same request
 * intent. Both lines open the same screen with the same title; the focused field is what differs.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactDetailEditTest extends ContactTestCase
{
	private ContactActivity list;
	private ContactDetailActivity card;
	/**
	 * The intent and request code the card used when it started the edit screen.
	 */
	private ShadowActivity.IntentForResult started;

	/** Opens 赵先生's card and taps its name (layout name_layout) or memo line (memo_layout). */
	private ContactDetailEditActivity openEdit(int layout) throws Exception
	{
		list = openContacts("dealer01", "123456").get();
		card = openCard(list, 0).get();
		card.findViewById(layout).performClick();
		started = shadowOf(card).getNextStartedActivityForResult();
		// The card starts the edit screen for result with request code 0.
		assertEquals(0, started.requestCode);
		ContactDetailEditActivity edit = Robolectric.buildActivity(ContactDetailEditActivity.class, started.intent).setup().get();
		assertEquals("添加备忘", ((TextView) edit.findViewById(R.id.title_bar_view_rl_tv)).getText().toString());
		return edit;
	}

	private static void type(ContactDetailEditActivity edit, String name, String memo)
	{
		edit.nameEdit.getEditText().setText(name);
		edit.memoEdit.getEditText().setText(memo);
	}

	/** The edit screen's result handed back to the card, as the system does. */
	private void returnToCard(ContactDetailEditActivity edit)
	{
		shadowOf(card).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
	}

	@Test
	public void editedNameAndMemoAreSavedAndShownOnTheCard() throws Exception
	{
		ContactDetailEditActivity edit = openEdit(R.id.name_layout);
		// Opening from the name line focuses the name field.
		waitUntil(() -> edit.nameEdit.getEditText().isFocused());
		assertEquals("赵先生", edit.nameEdit.getEditText().getText().toString());
		type(edit, "赵总", "周六试驾");
		edit.findViewById(R.id.title_bar_view_rl_right).performClick();
		waitUntil(edit::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		returnToCard(edit);
		assertEquals("赵总", ((TextView) card.findViewById(R.id.name)).getText().toString());
		assertEquals("周六试驾", ((TextView) card.findViewById(R.id.memo)).getText().toString());
		// After the update the card shows a floating message, which the wait checks for.
		waitUntil(() -> "完成填写".equals(floatingToast(card)));
		// The card's own intent stands in as the request intent, and reload wraps leaving the card
		// so the list's reread is caught.
		reload(list, () -> {
			card.findViewById(R.id.title_bar_view_rl_left).performClick();
			shadowOf(list).receiveResult(card.getIntent(), shadowOf(card).getResultCode(), null);
		});
		assertEquals("赵总", row(list, 0, R.id.user_name).getText().toString());
		// The saved memo is also in the client that a reopened card receives.
		assertEquals("周六试驾", ((ClientInfo2) openCard(list, 0).get().getIntent().getSerializableExtra("clientinfo")).memo);
	}

	@Test
	public void anEmptyOrBlankNameIsRefused() throws Exception
	{
		ContactDetailEditActivity edit = openEdit(R.id.name_layout);
		type(edit, " ", "周末看车");
		// A typed single space is dropped at once, so the field stays empty.
		assertEquals("", edit.nameEdit.getEditText().getText().toString());
		// A keyboard hands a typed space in as spanned text.
		edit.nameEdit.getEditText().getText().append(new SpannableString(" "));
		// A space appended as spanned text is dropped as well.
		assertEquals("", edit.nameEdit.getEditText().getText().toString());
		edit.findViewById(R.id.title_bar_view_rl_right).performClick();
		// The refusal toasts, returns focus to the name field and keeps the screen open.
		assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
		assertTrue(edit.nameEdit.getEditText().isFocused());
		assertFalse(edit.isFinishing());
	}

	@Test
	public void doneWithoutChangesJustCloses() throws Exception
	{
		ContactDetailEditActivity edit = openEdit(R.id.name_layout);
		edit.findViewById(R.id.title_bar_view_rl_right).performClick();
		assertTrue(edit.isFinishing());
		// With nothing changed, done closes at once with RESULT_CANCELED and no prompt.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
	}

	/** Leaves with changes: the prompt, answered with button (dialog_btn_cancel/_ok). */
	private static void leaveAndAnswer(ContactDetailEditActivity edit, int button)
	{
		// A back key-down alone brings up the prompt while there are unsaved changes.
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("是否保存修改？", ((TextView) d.findViewById(R.id.dialog_message)).getText().toString());
		d.findViewById(button).performClick();
	}

	@Test
	public void leavingWithChangesAsksWhetherToSave() throws Exception
	{
		ContactDetailEditActivity edit = openEdit(R.id.memo_layout);
		waitUntil(() -> edit.memoEdit.getEditText().isFocused());
		type(edit, "赵先生", "不买了");
		leaveAndAnswer(edit, R.id.dialog_btn_cancel);
		assertTrue(edit.isFinishing());
		// Cancel closes without a result intent, so the card keeps its old memo, as reopening it
		// shows.
		assertNull(shadowOf(edit).getResultIntent());
		card.findViewById(R.id.memo_layout).performClick();
		ContactDetailEditActivity again = Robolectric.buildActivity(ContactDetailEditActivity.class,
				shadowOf(card).getNextStartedActivityForResult().intent).setup().get();
		assertEquals("周末看车", again.memoEdit.getEditText().getText().toString());
		type(again, "赵先生", "下周再来");
		leaveAndAnswer(again, R.id.dialog_btn_ok);
		waitUntil(again::isFinishing);
		// OK saves and finishes with the edited client in the "clientinfo" extra.
		assertEquals("下周再来", ((ClientInfo2) shadowOf(again).getResultIntent().getSerializableExtra("clientinfo")).memo);
	}
}
