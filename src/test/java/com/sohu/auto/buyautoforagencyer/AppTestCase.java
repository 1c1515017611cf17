package com.sohu.auto.buyautoforagencyer;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;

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
	 * Runs the main looper until done holds: the request layer answers from worker threads.
	 */
	protected static void waitUntil(BooleanSupplier done) throws InterruptedException
	{
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
		assertTrue("timed out", done.getAsBoolean());
	}
}
