/*
 * splash builds the splash screen, waits for the activity it starts and requires it to finish
 * itself; the tests check that target with and without a saved login, and the no-network alert.
 */
package com.sohu.auto.buyautoforagencyer.base;

import android.content.Intent;

import com.sohu.auto.buyautoforagencyer.AppTestCase;
import com.sohu.auto.buyautoforagencyer.content.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.sohu.auto.buyautoforagencyer.base.LoginTest.alertMessage;
import static com.sohu.auto.buyautoforagencyer.base.LoginTest.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash screen the launcher opens. */
public class InitActivityTest extends AppTestCase
{
	/** Opens the splash screen and waits for the screen it moves on to. */
	static Intent splash() throws InterruptedException
	{
		InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
		Intent[] started = new Intent[1];
		// The one-element array lets the lambda keep the intent it found.
		waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertTrue(activity.isFinishing());
		return started[0];
	}

	@Test
	public void withoutAutoLoginTheLoginScreenOpens() throws Exception
	{
		assertEquals(LoginActivity.class.getName(), splash().getComponent().getClassName());
	}

	@Test
	public void savedLoginLogsInAndOpensTheMainScreen() throws Exception
	{
		login("dealer01", "123456");
		// Cleared so the check below shows the splash's own login set it again.
		app().manId = null;
		Intent main = splash();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The splash passes update=true as the login screen does.
		assertTrue(main.getBooleanExtra("update", false));
		assertEquals("10001", app().manId);
		assertEquals("北京东方汽车销售服务有限公司", app().dealerName);
	}

	@Test
	public void withoutNetworkAnAlertIsShown() throws Exception
	{
		LoginTest.noNetwork();
		// Only the alert's message is checked; no started activity is awaited.
		Robolectric.buildActivity(InitActivity.class).setup();
		assertEquals("您的网络不可用，请检查网络连接后再试！", alertMessage());
	}
}
