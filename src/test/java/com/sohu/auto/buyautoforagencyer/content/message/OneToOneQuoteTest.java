/*
 * Drives a one-to-one quote from a chat screen through the quote form and the send-confirm screen,
 * then checks the quote the server stored, the chat history and the message list. openForm taps
 * the chat's quote card and builds the form from the intent the chat started for result. next taps
 * the form's title-bar button, and savedQuote reads the server's stored data by reflection.
 * Activities built by Robolectric here are not wired to each other, so each result is handed back
 * with receiveResult: first from confirm to form, then from form to chat.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.content.im.SendAcceptRecordActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class OneToOneQuoteTest extends MessageTestCase
{
	private static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** From the chat's quote card: the form, filled from the seller's quote model. */
	private static OneToOneModelActivity openForm(SendAcceptRecordActivity chat) throws Exception
	{
		// The empty loop drains every start-for-result the chat made before the click, so the
		// start read after the click is the one the quote card made and not a leftover.
		while (shadowOf(chat).getNextStartedActivityForResult() != null)
		{
			// earlier starts, without a result
		}
		chat.findViewById(R.id.get_preferential_voucher).performClick();
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		// The one-element array lets the lambda keep the intent it polled for; the wait ends as
		// soon as the chat has started something for result.
		waitUntil(() -> (started[0] = shadowOf(chat).getNextStartedActivityForResult()) != null);
		// Request code 1 is the code the chat used when starting the form; a different code would
		// mean some other screen was started.
		assertEquals(1, started[0].requestCode);
		// setup runs the form through create, start and resume with the chat's intent, so its
		// fields are already filled from the seller's model when it is returned.
		return Robolectric.buildActivity(OneToOneModelActivity.class, started[0].intent).setup().get();
	}

	/** The last quote the server took (read from its package-visible state). */
	private static JSONObject savedQuote() throws Exception
	{
		// Reads the server's private field named data and parses its string form as JSON. The last
		// element of cutPrices is the newest quote; an empty array gives index -1 and
		// getJSONObject throws.
		java.lang.reflect.Field data = server.getClass().getDeclaredField("data");
		data.setAccessible(true);
		JSONArray saved = new JSONObject(String.valueOf(data.get(server))).getJSONArray("cutPrices");
		return saved.getJSONObject(saved.length() - 1);
	}

	private static void next(OneToOneModelActivity form)
	{
		// The button is looked up inside order_improve_tbv, so a view with the same id elsewhere
		// in the form is never hit.
		form.findViewById(R.id.order_improve_tbv).findViewById(R.id.title_bar_view_rl_right).performClick();
	}

	@Test
	public void aQuoteMadeFromTheModelIsConfirmedSentAndShownInTheChat() throws Exception
	{
		SendAcceptRecordActivity chat = chat();
		OneToOneModelActivity form = openForm(chat);
		// The model's price 13.18 is checked as prefilled before the test overwrites it.
		assertEquals("13.18", text(form, R.id.feedback_price));
		((EditText) form.findViewById(R.id.feedback_price)).setText("12.88");
		next(form);
		ShadowActivity.IntentForResult toConfirm = shadowOf(form).getNextStartedActivityForResult();
		MessageSendConfirmActivity confirm = Robolectric.buildActivity(MessageSendConfirmActivity.class, toConfirm.intent).setup().get();
		// The confirm screen appends 万 to the bare price, so 12.88 shows as 12.88万.
		assertEquals("12.88万", text(confirm, R.id.only_car_price));
		confirm.findViewById(R.id.send).performClick();
		// Sending completes asynchronously; the confirm screen finishing marks the end.
		waitUntil(confirm::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
		assertEquals("12.88", savedQuote().getString("dicker"));
		assertEquals("2030-12-31", savedQuote().getString("inEffectTime"));
		assertEquals("60001", savedQuote().getString("orderId"));
		// Passing RESULT_OK from confirm back to the form makes the form set RESULT_OK itself,
		// which the next line checks.
		shadowOf(form).receiveResult(toConfirm.intent, Activity.RESULT_OK, null);
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		shadowOf(chat).receiveResult(new Intent(chat, OneToOneModelActivity.class), Activity.RESULT_OK, null);
		// Idling the main looper runs the work the chat posted on receiving the result, so the
		// list below includes the new message.
		shadowOf(Looper.getMainLooper()).idle();
		ListView history = (ListView) chat.findViewById(R.id.listView);
		// Three rows, with the quote just sent last, at index 2, where it shows as 12.88万元.
		assertEquals(3, history.getCount());
		ViewGroup sent = (ViewGroup) history.getAdapter().getView(2, null, history).findViewById(R.id.sendContentLayout);
		assertEquals("12.88万元", ((TextView) sent.getChildAt(0).findViewById(R.id.quotePrice_detail)).getText().toString());
		MessageActivity list = openMessages();
		ListView lv = (ListView) list.findViewById(R.id.message_lv);
		// The first row of the message list now carries the latest-quote tag.
		assertEquals("[最新报价]", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.message_new)).getText().toString());
	}

	@Test
	public void aQuoteWithoutABarePriceIsRefused() throws Exception
	{
		// An empty price must stop at the toast, with nothing started for result.
		OneToOneModelActivity form = openForm(chat());
		((EditText) form.findViewById(R.id.feedback_price)).setText("");
		next(form);
		assertEquals("请填写裸车价", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivityForResult());
	}
}
