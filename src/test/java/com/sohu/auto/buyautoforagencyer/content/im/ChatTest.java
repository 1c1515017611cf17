/*
 * Robolectric tests for the chat screen on the conversation the fake server keeps under 60001,
 * driven through its views and checked against the shared server from MessageTestCase. Every test
 * gets the screen from chat(), and the seeded history has two rows, so one new message lands at
 * position 2. Voice tests go through press and holdToTalk, which switch to voice mode, send touch
 * events to the hold button and pump the main looper while real time passes. They then assert on
 * the recorder's state, the tips text, the history count and the stored messages. Storage is
 * shadowed as mounted before each test, and tests that eject or remove the card change that state
 * themselves.
 */
package com.sohu.auto.buyautoforagencyer.content.im;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.content.message.MessageActivity;
import com.sohu.auto.buyautoforagencyer.content.message.MessageTestCase;
import com.sohu.auto.buyautoforagencyer.service.AlarmManagerBroadcastReceiver;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends MessageTestCase
{
	/**
	 * Bytes written into the recorder's sample file as the spoken clip; the uploaded and the
	 * downloaded files are compared with them byte for byte.
	 */
	private static final byte[] CLIP = "#!AMR\nclip".getBytes();

	@Before
	public void mountStorage()
	{
		// Recording and downloads need a mounted card with free space, so every test starts with
		// one, registered for the shadowed external storage directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
		// Every media source reports a 3000 ms duration, so ShadowMediaPlayer can prepare and play
		// any clip the screen hands it rather than rejecting an unknown source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
	}

	private static ListView history(SendAcceptRecordActivity chat)
	{
		return (ListView) chat.findViewById(R.id.listView);
	}

	/**
	 * Builds a fresh row view for position from the adapter and returns the first child of its
	 * sent or received content layout, inside which the text or voice views are found; sent must
	 * match the message's direction.
	 */
	private static View bubble(SendAcceptRecordActivity chat, int position, boolean sent)
	{
		View row = history(chat).getAdapter().getView(position, null, history(chat));
		return ((ViewGroup) row.findViewById(sent ? R.id.sendContentLayout : R.id.acceptContentLayout)).getChildAt(0);
	}

	/** Presses the talk button in voice mode until it takes the long press, holds it millis more, lets go. */
	private static void holdToTalk(SendAcceptRecordActivity chat, long millis, boolean speak) throws Exception
	{
		press(chat);
		// Waits in wall-clock time, idling the main looper every 50 ms so work posted during the
		// hold runs; the 2100 and 1000 ms holds in the tests fall on either side of the two-second
		// minimum.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (speak)
		{
			// Only when speak is set is CLIP written over the recorder's sample file before
			// release, so the upload can be compared byte for byte.
			Files.write(chat.recorder.sampleFile().toPath(), CLIP);
		}
		long t = SystemClock.uptimeMillis();
		chat.longVoiceButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	private static void press(SendAcceptRecordActivity chat)
	{
		chat.voiceButton.performClick();
		long t = SystemClock.uptimeMillis();
		chat.longVoiceButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Advances the looper 600 ms of virtual time, past the default 500 ms long-press timeout,
		// so the button's long-press handler runs and recording starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	private static String tips(SendAcceptRecordActivity chat)
	{
		// The tips text sits in the window that holds volumeMeter rather than in the activity
		// layout, so it is looked up from that view's root.
		return ((TextView) chat.volumeMeter.getRootView().findViewById(R.id.tipsTextView)).getText().toString();
	}

	@Test
	public void sendsATextThatShowsInTheChatAndAsTheConversationPreview() throws Exception
	{
		SendAcceptRecordActivity chat = chat();
		chat.sendEditText.setText("周末可以到店看车");
		chat.sendButton.performClick();
		// Sending goes to the server and back, so the test waits for the third row instead of
		// checking at once.
		waitUntil(() -> history(chat).getCount() == 3);
		assertEquals("周末可以到店看车", ((TextView) bubble(chat, 2, true).findViewById(R.id.message_content)).getText().toString());
		assertEquals("", chat.sendEditText.getText().toString());
		// The server keeps the same text at index 2 of conversation 60001, with marking "1".
		JSONObject kept = serverMessages("60001").getJSONObject(2);
		assertEquals("周末可以到店看车", kept.getString("content"));
		assertEquals("1", kept.getString("marking"));
		// Reopening the message list checks that the newest text becomes row 0's preview.
		MessageActivity list = openMessages();
		ListView lv = (ListView) list.findViewById(R.id.message_lv);
		assertEquals("周末可以到店看车", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.message_new)).getText().toString());
	}

	@Test
	public void aMessageArrivingForTheOpenChatShowsInIt() throws Exception
	{
		SendAcceptRecordActivity chat = chat();
		server.buyerWrites("60001", "那我周六过去");
		// Runs the alarm receiver directly to start a poll, which fetches the buyer's message and
		// refreshes the open chat.
		new AlarmManagerBroadcastReceiver().onReceive(app(), new Intent());
		waitUntil(() -> history(chat).getCount() == 3);
		assertEquals("那我周六过去", ((TextView) bubble(chat, 2, false).findViewById(R.id.message_content)).getText().toString());
	}

	@Test
	public void blankTextIsNotSent() throws Exception
	{
		SendAcceptRecordActivity chat = chat();
		chat.sendEditText.setText("   ");
		// A whitespace-only text keeps the button disabled; the click after it checks that nothing
		// is sent even so.
		assertFalse(chat.sendButton.isEnabled());
		chat.sendButton.performClick();
		// Half a second of real time with the looper idled gives a send, if one had started, time
		// to show; the count must stay at the two seeded rows.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, history(chat).getCount());
	}

	@Test
	public void aVoiceHeldLongEnoughIsSentAndPlaysBack() throws Exception
	{
		SendAcceptRecordActivity chat = chat();
		holdToTalk(chat, 2100, true);
		waitUntil(() -> history(chat).getCount() == 3);
		View voice = bubble(chat, 2, true);
		// The 2100 ms hold is shown as 2 whole seconds.
		assertEquals("2''", ((TextView) voice.findViewById(R.id.playTextView)).getText().toString());
		// The soundUrl the server stored for the message is fetched and must return exactly CLIP.
		try (InputStream in = new URL(serverMessages("60001").getJSONObject(2).getString("soundUrl")).openStream())
		{
			assertArrayEquals(CLIP, in.readAllBytes());
		}
		voice.performClick();
		// Tapping the bubble must move the recorder to state 2, the same state the received-voice
		// test waits for after its tap.
		assertEquals(2, chat.recorder.state());
	}

	@Test
	public void aHoldRightAfterAnotherRunsOnlyItsOwnCountdown() throws Exception
	{
		SendAcceptRecordActivity chat = chat();
		holdToTalk(chat, 2100, true);
		shadowOf(Looper.getMainLooper()).idle();
		// A second press right after the first hold, while the first hold's countdown thread may
		// still be alive.
		press(chat);
		// The first hold's countdown wakes within a second of its release.
		Thread.sleep(1500);
		// Counts live threads by their class's simple name; exactly one CountdownThread, the
		// second hold's, may remain once the first has woken and ended.
		assertEquals(1, Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getSimpleName().equals("CountdownThread")).count());
		long t = SystemClock.uptimeMillis();
		chat.longVoiceButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
		// After release the tips text returns to the same prompt the short-hold and eject tests
		// wait for when a hold ends.
		waitUntil(() -> "手指上滑，取消发送".equals(tips(chat)));
	}

	@Test
	public void aVoiceShorterThanTwoSecondsIsNotSent() throws Exception
	{
		SendAcceptRecordActivity chat = chat();
		holdToTalk(chat, 1000, true);
		// Right after a 1 s release the too-short text is shown; the wait then checks that it is
		// replaced by the usual prompt.
		assertEquals("时间太短！", tips(chat));
		waitUntil(() -> "手指上滑，取消发送".equals(tips(chat)));
		assertEquals(0, chat.recorder.state());
		assertEquals(2, history(chat).getCount());
		// The discarded clip is not sent by a later hold without a card either.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		holdToTalk(chat, 2100, false);
		// With the card removed the hold ends in the card toast, and the earlier short clip must
		// not be sent in its place.
		assertEquals("请检查SD卡是否正常", ShadowToast.getTextOfLatestToast());
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, history(chat).getCount());
	}

	@Test
	public void withoutAStorageCardNothingIsRecorded() throws Exception
	{
		SendAcceptRecordActivity chat = chat();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// speak is false so nothing is written to storage while the card is reported removed.
		holdToTalk(chat, 2100, false);
		assertEquals("请检查SD卡是否正常", ShadowToast.getTextOfLatestToast());
		assertEquals(2, history(chat).getCount());
	}

	@Test
	public void aReceivedVoiceIsDownloadedAndPlayed() throws Exception
	{
		// The buyer's 4-second clip is seeded before the screen opens, so it is already the third
		// row when the history loads.
		server.buyerSpeaks("60001", CLIP, 4);
		SendAcceptRecordActivity chat = chat();
		View voice = bubble(chat, 2, false);
		assertEquals("4''", ((TextView) voice.findViewById(R.id.playTextView)).getText().toString());
		voice.performClick();
		waitUntil(() -> chat.recorder.state() == 2);
		File dir = new File(Environment.getExternalStorageDirectory(), "autodealer");
		// The download is saved under autodealer on external storage with an .amr name; names
		// starting with recording are excluded, and exactly one other .amr file must be there,
		// holding CLIP.
		File[] got = dir.listFiles((d, name) -> name.endsWith(".amr") && !name.startsWith("recording"));
		assertEquals(1, got.length);
		assertArrayEquals(CLIP, Files.readAllBytes(got[0].toPath()));
	}

	@Test
	public void theQuoteCardOpensAndFolds() throws Exception
	{
		SendAcceptRecordActivity chat = chat();
		View detail = chat.quoteModelView.findViewById(R.id.detail_layout);
		// The quote card starts folded; tapping its brief part unfolds the detail with the quoted
		// price.
		assertEquals(View.GONE, detail.getVisibility());
		chat.quoteModelView.findViewById(R.id.brief_layout).performClick();
		assertEquals(View.VISIBLE, detail.getVisibility());
		assertEquals("13.18万元", ((TextView) chat.quoteModelView.findViewById(R.id.quotePrice_detail)).getText().toString());
		chat.quoteModelView.findViewById(R.id.openButton).performClick();
		// The fold after the open button is awaited rather than asserted at once.
		waitUntil(() -> detail.getVisibility() == View.GONE);
	}

	@Test
	public void clientInfoShowsTheBuyersDetails() throws Exception
	{
		SendAcceptRecordActivity chat = chat();
		// The title bar's right button starts the client info screen; Robolectric only records
		// started intents, so the screen is built from the captured one.
		chat.findViewById(R.id.titleNavBarView).findViewById(R.id.title_bar_view_rl_right).performClick();
		Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the one-element array keeps the
		// non-null result the lambda found.
		waitUntil(() -> (started[0] = shadowOf(chat).getNextStartedActivity()) != null);
		ClientInfoActivity info = Robolectric.buildActivity(ClientInfoActivity.class, started[0]).setup().get();
		assertEquals("13633330001", ((TextView) info.findViewById(R.id.phone)).getText().toString());
		assertEquals("北京", ((TextView) info.findViewById(R.id.buy_city)).getText().toString());
		assertEquals("是", ((TextView) info.findViewById(R.id.test_drive)).getText().toString());
		assertEquals("置换", ((TextView) info.findViewById(R.id.buy_type)).getText().toString());
	}

	@Test
	public void ejectingTheCardStopsARecording() throws Exception
	{
		SendAcceptRecordActivity chat = chat();
		press(chat);
		// During the hold the recorder reports state 1.
		assertEquals(1, chat.recorder.state());
		// An eject broadcast for the storage directory must stop the recording while the button is
		// still held.
		chat.sendBroadcast(new Intent(Intent.ACTION_MEDIA_EJECT, Uri.fromFile(Environment.getExternalStorageDirectory())));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, chat.recorder.state());
		long t = SystemClock.uptimeMillis();
		// The release after the eject must still bring back the usual prompt.
		chat.longVoiceButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
		waitUntil(() -> "手指上滑，取消发送".equals(tips(chat)));
	}

	@Test
	public void aHoldThatIsCancelledStopsTheRecordingAndSendsNothing() throws Exception
	{
		SendAcceptRecordActivity chat = chat();
		press(chat);
		// A clip is written so there is something that could be sent; the cancel must still
		// discard it.
		Files.write(chat.recorder.sampleFile().toPath(), CLIP);
		// A parent that takes over the gesture, such as a scrolling list, sends the button a cancel.
		long t = SystemClock.uptimeMillis();
		chat.longVoiceButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 10, 10, 0));
		// The cancel stops the recording at once, before the looper is idled.
		assertEquals(0, chat.recorder.state());
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, history(chat).getCount());
	}
}
