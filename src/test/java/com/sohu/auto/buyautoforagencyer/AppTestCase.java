/*
 * All tests share one static server that is reset before each test, and drive the main looper by
 * hand through login and waitUntil, because the request layer answers on worker threads and posts
 * back to that looper. Both helpers fail with "timed out" when their condition never holds.
 */
package com.sohu.auto.buyautoforagencyer;

import android.content.Intent;
import android.os.Looper;

import com.sohu.auto.buyautoforagencyer.base.LoginActivity;
import com.sohu.auto.buyautoforagencyer.base.view.EditTextClearView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import host.AppRunner;
import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests run the app under Robolectric against the stand-in server, reseeded before each test.
 */
@RunWith(AppRunner.class)
public abstract class AppTestCase
{
	protected static final StubServer server = AppRunner.SERVER;

	@Before
	public void reseedServer()
	{
		server.reset();
	}

	/**
	 * Logs in through the login screen as a user does; returns the intent it starts the main
	 * screen with.
	 */
	protected static Intent login(String username, String password) throws InterruptedException
	{
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditTextClearView) activity.findViewById(R.id.login_username)).getEditText().setText(username);
		((EditTextClearView) activity.findViewById(R.id.login_password)).getEditText().setText(password);
		activity.findViewById(R.id.login_login_bt).performClick();
		// one task at a time, so that it returns before the screen's second login has answered
		Intent started = null;
		// At most 3000 rounds, ending at the first started activity; an idle looper sleeps 5 ms so
		// the workers can answer, so an idle wait gives up after about 15 s.
		for (int i = 0; i < 3000 && (started = shadowOf(activity).getNextStartedActivity()) == null; i++)
		{
			if (shadowOf(Looper.getMainLooper()).isIdle())
			{
				Thread.sleep(5);
			}
			else
			{
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
		}
		assertTrue("timed out", started != null);
		return started;
	}

	/**
	 * Runs the main looper until done holds: the request layer answers from worker threads.
	 */
	protected static void waitUntil(BooleanSupplier done) throws InterruptedException
	{
		// Checked once before looping, so a condition already true costs no looper time.
		boolean held = done.getAsBoolean();
		// Each of up to 1500 rounds advances the looper clock by 10 ms, running tasks that come
		// due, and sleeps 10 ms of real time for the workers, so failing takes at least 15 s.
		for (int i = 0; i < 1500 && !held; i++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
			held = done.getAsBoolean();
		}
		assertTrue("timed out", held);
	}
}
