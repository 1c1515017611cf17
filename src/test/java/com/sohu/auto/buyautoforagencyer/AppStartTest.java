/*
 * Starts from the running application: checks the user-agent prefix, then a list of three brands
 * from the server; then, with no active network and onCreate run again by hand, a list of six.
 */
package com.sohu.auto.buyautoforagencyer;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sohu.auto.core.network.RequestManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The process start: the Application sets up the request layer and loads the brand list. */
public class AppStartTest extends AppTestCase
{
	@Test
	public void startLoadsTheServersBrandsOrTheBundledOnesWithoutNetwork() throws Exception
	{
		AutoAgencyerApplication app = (AutoAgencyerApplication) RuntimeEnvironment.getApplication();
		assertTrue(RequestManager.userAgent.startsWith("buyAutoForAgencyer_2.5_android_"));
		waitUntil(() -> app.brandList != null);
		assertEquals(3, app.brandList.size());

		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Cleared first so waitUntil waits for the second load instead of passing on the first
		// list.
		app.brandList = null;
		app.onCreate();
		waitUntil(() -> app.brandList != null);
		assertEquals(6, app.brandList.size());
	}
}
