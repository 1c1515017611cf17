/*
 * Checks the message tab: how delivered conversations are listed and ordered, the empty view, the
 * waiting-order badge, background polling, deleting a conversation and opening one into the chat
 * screen. Messages reach the screen in two steps. deliver saves the server's messages into the
 * local database, and onComplete tells the activity to reread it, so tests call both and then wait
 * or idle before reading rows.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.content.MainActivity;
import com.sohu.auto.buyautoforagencyer.content.im.SendAcceptRecordActivity;
import com.sohu.auto.buyautoforagencyer.content.order.TabOrderActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.service.AlarmManagerBroadcastReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MessageActivityTest extends MessageTestCase
{
	private static String text(View v, int id)
	{
		// Reads the text of view id under v, such as a field of a freshly built row.
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheDeliveredConversationsNewestFirst() throws Exception
	{
		MessageActivity activity = openMessages();
		deliver();
		activity.onComplete();
		waitUntil(() -> ((ListView) activity.findViewById(R.id.message_lv)).getCount() == 2);
		ListView lv = (ListView) activity.findViewById(R.id.message_lv);
		View row = lv.getAdapter().getView(0, null, lv);
		// Row 0 is the conversation with the newest message, with two unread messages counted.
		assertEquals("钱先生 13633330001", text(row, R.id.message_agencyer_name));
		assertEquals("能否再优惠一些", text(row, R.id.message_new));
		assertEquals("2", text(row, R.id.message_count));
		assertEquals("想了解卡罗拉先锋版的价格", text(lv.getAdapter().getView(1, null, lv), R.id.message_new));
		assertEquals(View.GONE, activity.findViewById(R.id.message_empty_Layout).getVisibility());
		// the buyer of the older conversation writes: it moves to the top
		server.buyerWrites("60002", "周末有现车吗");
		// The second delivery brings the new message, and the wait ends once row 0 previews it.
		deliver();
		activity.onComplete();
		waitUntil(() -> "周末有现车吗".equals(text(lv.getAdapter().getView(0, null, lv), R.id.message_new)));
	}

	@Test
	public void noConversationsShowsTheEmptyView() throws Exception
	{
		MessageActivity activity = openMessages();
		// Nothing has been delivered yet, so the empty layout shows instead of the list.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.message_empty_Layout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.message_lv).getVisibility());
	}

	@Test
	public void waitingOrdersShowAsABadgeThatOpensTheOrders() throws Exception
	{
		MessageActivity activity = openMessages();
		TextView badge = (TextView) activity.findViewById(R.id.order_wait_count);
		waitUntil(() -> badge.getVisibility() == View.VISIBLE);
		// The badge appears asynchronously with the server's three waiting orders; tapping the
		// order entry starts TabOrderActivity.
		assertEquals("3", badge.getText().toString());
		activity.findViewById(R.id.intent_order).performClick();
		assertEquals(TabOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newMessagesArriveInTheBackgroundAndRefreshTheList() throws Exception
	{
		MessageActivity activity = openMessages();
		// Calling the receiver directly runs one background poll, which fills the list and posts
		// one notification.
		new AlarmManagerBroadcastReceiver().onReceive(app(), new Intent());
		waitUntil(() -> ((ListView) activity.findViewById(R.id.message_lv)).getCount() == 2);
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
	}

	@Test
	public void deletingAConversationRemovesItsRow() throws Exception
	{
		deliverAndOpen();
		// A second message tab is opened after delivery, so it reads the conversations already
		// stored.
		MessageActivity activity = openMessages();
		ListView lv = (ListView) activity.findViewById(R.id.message_lv);
		// The long-press listener is called with no row view; item 1 of the dialog deletes the
		// conversation, and idling lets the list update.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, lv.getCount());
		assertEquals("孙女士 13633330002", text(lv.getAdapter().getView(0, null, lv), R.id.message_agencyer_name));
	}

	@Test
	public void openingAConversationShowsTheChatAndMarksItRead() throws Exception
	{
		MessageActivity activity = deliverAndOpen();
		SendAcceptRecordActivity chat = openChat(activity, 0);
		TitleBarView title = (TitleBarView) chat.findViewById(R.id.titleNavBarView);
		// The title shows the buyer's number masked, and the history holds the two delivered
		// messages in order.
		assertEquals("136****0001", ((TextView) title.findViewById(R.id.title_bar_view_rl_tv)).getText().toString());
		assertEquals("13.18万元", text(chat.findViewById(R.id.quoteModelPublicView), R.id.quotePrice_brief));
		ListView history = (ListView) chat.findViewById(R.id.listView);
		assertEquals(2, history.getCount());
		assertEquals("请问速腾舒适型最低多少钱", text(history.getAdapter().getView(0, null, history), R.id.message_content));
		assertEquals("能否再优惠一些", text(history.getAdapter().getView(1, null, history), R.id.message_content));
		// Back on the list, a reread marks the opened conversation read, so its unread count is
		// hidden as INVISIBLE.
		activity.onComplete();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ListView lv = (ListView) activity.findViewById(R.id.message_lv);
		assertEquals(View.INVISIBLE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.message_count).getVisibility());
	}

	@Test
	public void aConversationOnACarWithoutAQuoteModelOpensWithTheCarAlone() throws Exception
	{
		SendAcceptRecordActivity chat = openChat(deliverAndOpen(), 1);
		View card = chat.findViewById(R.id.quoteModelPublicView);
		// Row 1's car has no quote model, so its card shows the car style with an empty price.
		assertEquals("丰田 卡罗拉 2024款 1.5L 先锋版", text(card, R.id.car_style));
		assertEquals("", text(card, R.id.quotePrice_brief));
	}

	@Test
	public void theMainScreenRegistersTheMessageTypeAtStart() throws Exception
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class, login("dealer01", "123456")).setup().get();
		// The main screen stores message type 1 under messType in the regapp preferences; the wait
		// allows the write to land after setup returns.
		waitUntil(() -> main.getSharedPreferences("regapp", 0).getInt("messType", 0) == 1);
	}
}
