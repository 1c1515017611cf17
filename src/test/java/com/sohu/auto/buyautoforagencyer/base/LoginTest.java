/*
 * Each test builds the login screen through Robolectric and acts as a user: the first-use guide,
 * the empty-field toasts, a login that stores the account and opens the main screen, the server's
 * refusals shown as toasts, and the no-network alert. Its static helpers also serve
 * InitActivityTest.
 */
package com.sohu.auto.buyautoforagencyer.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.AppTestCase;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.view.EditTextClearView;
import com.sohu.auto.buyautoforagencyer.content.MainActivity;
import com.sohu.auto.buyautoforagencyer.dialog.CustomAlertDialog;
import com.sohu.auto.buyautoforagencyer.dialog.NoviceGuideDialog;
import com.sohu.auto.buyautoforagencyer.dialog.ProgressAlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase
{
	static AutoAgencyerApplication app()
	{
		return (AutoAgencyerApplication) RuntimeEnvironment.getApplication();
	}

	/** The device without a network. */
	static void noNetwork()
	{
		// Robolectric's ConnectivityManager then returns null from getActiveNetworkInfo for the
		// rest of the test.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Fills the login screen and taps the login button. */
	static LoginActivity tryLogin(String username, String password)
	{
		// Unlike login in AppTestCase, this does not run the looper, so at return only what the
		// click did at once is visible.
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditTextClearView) activity.findViewById(R.id.login_username)).getEditText().setText(username);
		((EditTextClearView) activity.findViewById(R.id.login_password)).getEditText().setText(password);
		activity.findViewById(R.id.login_login_bt).performClick();
		return activity;
	}

	/** The message of the last alert shown, once its handler has applied it. */
	static String alertMessage() throws InterruptedException
	{
		// The alert can be the latest dialog while its text is still empty, hence the second wait.
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
		Dialog alert = ShadowDialog.getLatestDialog();
		waitUntil(() -> ((TextView) alert.findViewById(R.id.messageTextView)).getText().length() > 0);
		assertTrue(alert.isShowing());
		return ((TextView) alert.findViewById(R.id.messageTextView)).getText().toString();
	}

	static void waitForToast(String text) throws InterruptedException
	{
		// Matches the latest toast exactly, so an earlier toast with other text does not end the
		// wait.
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void firstUseShowsTheGuideOnce() throws Exception
	{
		Robolectric.buildActivity(LoginActivity.class).setup();
		Dialog guide = ShadowDialog.getLatestDialog();
		// On a first use the guide is the latest dialog and showing once the screen is set up.
		assertTrue(guide instanceof NoviceGuideDialog && guide.isShowing());
		AdapterView<?> pages = (AdapterView<?>) guide.findViewById(R.id.viewflow);
		assertEquals(3, pages.getAdapter().getCount());
		// Its start button sits on the last of the three pages, index 2; clicking it must close
		// the guide.
		pages.getAdapter().getView(2, null, pages).findViewById(R.id.startButton).performClick();
		assertFalse(guide.isShowing());

		Robolectric.buildActivity(LoginActivity.class).setup();
		// A second screen leaves the same guide as the latest dialog, so no new one was shown.
		assertSame(guide, ShadowDialog.getLatestDialog());
	}

	@Test
	public void emptyNameOrPasswordIsRefused()
	{
		LoginActivity activity = tryLogin("", "123456");
		// The empty-field checks toast at once, without any looper run, so the toast is read right
		// after the click.
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		tryLogin("dealer01", "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void rightNameAndPasswordOpenTheMainScreenAndAreKept() throws Exception
	{
		Intent main = login("dealer01", "123456");
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(main.getBooleanExtra("update", false));
		assertEquals("10001", app().manId);
		assertEquals("2001", app().dealerId);
		assertEquals("王伟", app().manName);
		// The static clientId is rebuilt to begin with the session token followed by the imei
		// parameter.
		assertTrue(AutoAgencyerApplication.clientId.startsWith("&token=" + app().token + "&imei="));
		SharedPreferences prefs = app().getPreferences();
		// The entered name and password, the server's authcode and the autologin flag are saved.
		assertEquals("dealer01", prefs.getString("username", ""));
		assertEquals("123456", prefs.getString("password", ""));
		assertEquals("5821", prefs.getString("authcode", ""));
		assertTrue(prefs.getBoolean("isAutoLogin", false));
		// the request spinner was shown while the login ran and is gone
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner instanceof ProgressAlertDialog);
		// Waited for because the spinner may close after the main screen was already started.
		waitUntil(() -> !spinner.isShowing());

		// the saved name logs in again without the name check
		assertEquals(MainActivity.class.getName(), login("dealer01", "123456").getComponent().getClassName());
	}

	@Test
	public void unknownNameOrWrongPasswordShowsTheServersMessage() throws Exception
	{
		LoginActivity activity = tryLogin("nobody", "123456");
		// These messages come as toasts only after the server answers, hence the waits.
		waitForToast("用户名不存在");
		tryLogin("dealer01", "wrong");
		waitForToast("用户名或密码错误");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(app().manId);
	}

	@Test
	public void withoutNetworkTheScreenWarnsAndLoginFailsWithItsToast() throws Exception
	{
		noNetwork();
		tryLogin("dealer01", "123456");
		assertEquals("您的网络不可用，请检查网络连接后再试！", alertMessage());
		// The same attempt also fails on its own, with the err_client_net string as a toast.
		waitForToast(app().getString(R.string.err_client_net));
	}
}
