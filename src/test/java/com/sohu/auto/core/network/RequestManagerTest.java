/*
 * Sends the app's own requests through RequestManager to the server and checks what reaches the
 * callbacks: parsed responses, error codes, a relogin after an expired session, the no-network
 * answer and the cached brand list. send clears the shared answer slot, runs the request with
 * callbacks that both write that slot, and waits until it is filled. Only one request is therefore
 * in flight at a time.
 */
package com.sohu.auto.core.network;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sohu.auto.buyautoforagencyer.AppTestCase;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.account.AuthCodeResponse;
import com.sohu.auto.buyautoforagencyer.account.LoginRequest;
import com.sohu.auto.buyautoforagencyer.account.LoginResponse;
import com.sohu.auto.buyautoforagencyer.account.PasswordChangeRequest;
import com.sohu.auto.buyautoforagencyer.account.UnameCheckRequest;
import com.sohu.auto.buyautoforagencyer.agency.AgencyListRequest;
import com.sohu.auto.buyautoforagencyer.agency.AgencyListResponse;
import com.sohu.auto.buyautoforagencyer.content.set.AboutActivity;
import com.sohu.auto.buyautoforagencyer.request.BrandsRequest;
import com.sohu.auto.buyautoforagencyer.response.BrandListResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The request layer through the app's own requests and parsers, against the stand-in server.
 */
public class RequestManagerTest extends AppTestCase
{
	/**
	 * Both callbacks write the same slot, so callers tell success from failure by the type of what
	 * comes back.
	 */
	private final Object[] answer = new Object[1];
	private final ResponseCallback onAnswer = response -> answer[0] = response;
	private final ErrorListener onError = (error, info) -> answer[0] = error;

	private Object send(NetworkRequest request) throws InterruptedException
	{
		// Cleared first, or the previous answer would end the wait at once.
		answer[0] = null;
		RequestManager.getInstance().execute(request, onAnswer, onError, null);
		waitUntil(() -> answer[0] != null);
		return answer[0];
	}

	private LoginResponse logIn(String username, String password) throws InterruptedException
	{
		// LoginRequest is given no credentials itself; it logs in with the username and password
		// set on the shared manager, so these are set first.
		RequestManager.getInstance().setUsername(username);
		RequestManager.getInstance().setPassword(password);
		Object answer = send(new LoginRequest((AutoAgencyerApplication) RuntimeEnvironment.getApplication()));
		if (answer instanceof LoginResponse)
		{
			// Keeps the token and the manager's imei in the static clientId, as a logged-in
			// session has them.
			AutoAgencyerApplication.clientId = "&token=" + ((LoginResponse) answer).token + "&imei=" + RequestManager.getInstance().imei;
			// kept as the login screen keeps it, so that a relogin may log the seller in again
			((AutoAgencyerApplication) RuntimeEnvironment.getApplication()).getPreferences().edit().putBoolean("isAutoLogin", true).commit();
			return (LoginResponse) answer;
		}
		// null for any error, such as a wrong password.
		return null;
	}

	@Test
	public void readIsParsedIntoItsResponse() throws Exception
	{
		AuthCodeResponse response = (AuthCodeResponse) send(new UnameCheckRequest("dealer01"));
		assertEquals("5821", response.authCode);
	}

	@Test
	public void changeShowsInALaterRead() throws Exception
	{
		LoginResponse login = logIn("dealer01", "123456");
		// After the change the old password fails and the new one works, so the change reached the
		// server.
		assertNotNull(send(new PasswordChangeRequest(login.manId, "123456", "abc789")));

		assertNull(logIn("dealer01", "123456"));
		assertNotNull(logIn("dealer01", "abc789"));
	}

	@Test
	public void errorStatusReachesTheErrorListenerWithItsCode() throws Exception
	{
		RequestManager.getInstance().setUsername("dealer01");
		RequestManager.getInstance().setPassword("wrong");
		ErrorResponse error = (ErrorResponse) send(new LoginRequest((AutoAgencyerApplication) RuntimeEnvironment.getApplication()));
		// A wrong password comes back as code 100009.
		assertEquals(100009, error.getCode());
		assertTrue(error.getMessage().length() > 0);
	}

	@Test
	public void expiredSessionLogsInAgainAndSendsThePendingRequestAgain() throws Exception
	{
		logIn("dealer01", "123456");
		// Every session the server holds is now invalid, so the next request gets 100006.
		server.expireSessions();

		answer[0] = null;
		RequestInfo pending = RequestManager.getInstance().execute(new AgencyListRequest(RequestManager.getInstance().usrMarker), onAnswer, onError, null);
		waitUntil(() -> answer[0] != null);
		assertEquals(100006, ((ErrorResponse) answer[0]).getCode());
		// The failed request is kept as the pending one, to be sent again after the relogin.
		assertTrue(RequestManager.getInstance().isReloginRequired());
		assertSame(pending, RequestManager.getInstance().getPendingRequest());

		// A second request on the same screen is no relogin request: its 100006 keeps the relogin due.
		answer[0] = null;
		RequestManager.getInstance().execute(new AgencyListRequest(RequestManager.getInstance().usrMarker), onAnswer, onError, null);
		waitUntil(() -> answer[0] != null);
		assertTrue(RequestManager.getInstance().isReloginRequired());
		assertNull(RequestManager.getInstance().getReloginRequest());

		answer[0] = null;
		// Starting an activity, AboutActivity here, brings the relogin, which sends the pending
		// request again; its answer reaches the same callbacks.
		Robolectric.buildActivity(AboutActivity.class).setup();
		waitUntil(() -> answer[0] instanceof AgencyListResponse);
		assertFalse(RequestManager.getInstance().isReloginRequired());
		assertNotNull(((AgencyListResponse) answer[0]).agencyNames[0]);
	}

	@Test
	public void noNetworkAnswers100010WithoutSending() throws Exception
	{
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network, the ConnectivityManager reports no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(100010, ((ErrorResponse) send(new UnameCheckRequest("dealer01"))).getCode());
	}

	@Test
	public void cachedBrandListIsServedWhenTheServerCannotBeReached() throws Exception
	{
		assertTrue(((BrandListResponse) send(new BrandsRequest())).brands.size() > 0);
		String port = System.getProperty("http.proxyPort");
		// Port 1 on the JVM-wide proxy makes every connection fail. The brand list cached by the
		// first, reachable fetch is still served, while an uncached request gets 100001.
		System.setProperty("http.proxyPort", "1");
		try
		{
			assertTrue(((BrandListResponse) send(new BrandsRequest())).brands.size() > 0);
			assertEquals(100001, ((ErrorResponse) send(new UnameCheckRequest("dealer01"))).getCode());
		}
		finally
		{
			// Restored in finally, because AppRunner set this port for all tests and a failed
			// assert would otherwise leave every later test unable to connect.
			System.setProperty("http.proxyPort", port);
		}
	}
}
