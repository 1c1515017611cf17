/*
 * Drives the account screen end to end against the test server: it logs in, goes through the set
 * tab to the account screen, and checks how the login state behaves when the session expires, when
 * the process is recreated and on logout. openAccount is the entry point of every test, and next()
 * collects whichever screen was started so it can be built. The tests read and reset the
 * application's public fields directly, so each assertion sees the shared login state that the
 * screens change.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.sohu.auto.buyautoforagencyer.AppTestCase;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.InitActivity;
import com.sohu.auto.buyautoforagencyer.base.LoginActivity;
import com.sohu.auto.buyautoforagencyer.content.MainActivity;
import com.sohu.auto.core.network.RequestManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login session seen from the account screen of the set tab: relogin when it expired, the
 * state kept over a process restart, and logout.
 */
public class AccountSessionTest extends AppTestCase
{
	private static AutoAgencyerApplication app()
	{
		return (AutoAgencyerApplication) RuntimeEnvironment.getApplication();
	}

	/** Logs in, takes the set tab and opens the account screen from it. */
	private static ActivityController<AccountSetActivity> openAccount() throws Exception
	{
		// openAccount needs a running test server, so it can only be called from a test method of
		// this class.
		login("dealer01", "123456");
		// the login screen logs in once more after it opens the main screen; its answer comes first
		String first = app().token;
		// The first token is taken before the second login answers; waiting for it to change keeps
		// a late answer from replacing the token after a test has noted it.
		waitUntil(() -> !first.equals(app().token));
		// The set screen is built with an explicit intent, and setup() runs create, start and
		// resume. The tap on the setting row only records the next start, which next() then picks
		// up.
		SetActivity set = Robolectric.buildActivity(SetActivity.class, new Intent(app(), SetActivity.class)).setup().get();
		set.findViewById(R.id.setting).performClick();
		return Robolectric.buildActivity(AccountSetActivity.class, next(set)).setup();
	}

	private static Intent next(android.app.Activity activity) throws InterruptedException
	{
		// A one-element array lets the lambda store the intent, since a lambda can only capture
		// effectively final locals.
		Intent[] started = new Intent[1];
		// Each call to getNextStartedActivity consumes one recorded start, so polling returns the
		// first start made after any earlier ones were taken.
		waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	@Test
	public void expiredSessionLogsInAgainOnResumeAndResendsTheRequest() throws Exception
	{
		AccountSetActivity account = openAccount().get();
		account.findViewById(R.id.modify_password).performClick();
		ActivityController<ModifyPasswordActivity> modify = Robolectric.buildActivity(ModifyPasswordActivity.class, next(account)).setup();
		((EditText) modify.get().findViewById(R.id.old_password)).setText("123456");
		((EditText) modify.get().findViewById(R.id.new_password)).setText("abc789");
		((EditText) modify.get().findViewById(R.id.new_password_repeat)).setText("abc789");
		// The token from before the expiry is kept to show later that the relogin really obtained
		// a new one.
		String token = app().token;
		// Once sessions are expired, the next request from the password screen is answered as an
		// expired login, which both produces the toast and sets the relogin flag.
		server.expireSessions();
		modify.get().findViewById(R.id.submit).performClick();
		waitUntil(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(RequestManager.getInstance().isReloginRequired());

		// Pausing and resuming is what starts the relogin. After it, the held password change is
		// sent again and its success finishes the screen.
		modify.pause().resume();
		waitUntil(() -> modify.get().isFinishing());
		assertFalse(RequestManager.getInstance().isReloginRequired());
		assertFalse(token.equals(app().token));
		// Logging in with abc789 proves that the request resent after the relogin actually changed
		// the password.
		assertEquals(MainActivity.class.getName(), login("dealer01", "abc789").getComponent().getClassName());
	}

	@Test
	public void loginStateIsRestoredWhenTheProcessIsRecreated() throws Exception
	{
		// The controller is kept rather than the activity, because only the controller can save
		// the instance state.
		ActivityController<AccountSetActivity> account = openAccount();
		String clientId = AutoAgencyerApplication.clientId;
		Bundle saved = new Bundle();
		account.saveInstanceState(saved);
		// what a new process starts with
		app().manId = app().dealerId = AutoAgencyerApplication.clientId = null;
		RequestManager.getInstance().setUsername(null);
		RequestManager.getInstance().setPassword(null);

		// Only create(saved) runs, so every value asserted below must have been restored in
		// onCreate from the bundle.
		Robolectric.buildActivity(AccountSetActivity.class).create(saved);
		assertEquals("10001", app().manId);
		assertEquals("2001", app().dealerId);
		assertEquals(clientId, AutoAgencyerApplication.clientId);
		assertEquals("dealer01", RequestManager.getInstance().getUsername());
		assertEquals("123456", RequestManager.getInstance().getPassword());
	}

	@Test
	public void logoutShowsTheLoginScreenAndTheNextStartDoesNotLogIn() throws Exception
	{
		AccountSetActivity account = openAccount().get();
		// a relogin (the login screen's second login, or one due on resume) still on its way
		account.reLogin();
		account.findViewById(R.id.logout).performClick();
		assertEquals(LoginActivity.class.getName(), next(account).getComponent().getClassName());
		assertTrue(account.isFinishing());
		// The default is true, so the check passes only if logout has explicitly stored false.
		assertFalse(app().getPreferences().getBoolean("isAutoLogin", true));
		assertNull(app().manId);
		assertNull(app().token);

		// With auto-login switched off, the splash screen has to send the user to the login screen
		// instead of logging in.
		InitActivity splash = Robolectric.buildActivity(InitActivity.class).setup().get();
		assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
		assertNull(app().manId);
	}
}
