/*
 * Checks that opening the main screen after login fills the local client store with each client's
 * name and car, keyed by phone number. The test waits until no SaveClientsThread is alive and a
 * lookup returns a row, then compares the stored fields.
 */
package com.sohu.auto.buyautoforagencyer.content;

import com.sohu.auto.buyautoforagencyer.AppTestCase;
import com.sohu.auto.buyautoforagencyer.db.ClientDbHelper;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The main screen keeps the clients' names and cars by phone number, for the caller popup. */
public class ClientCacheTest extends AppTestCase
{
	@Test
	public void mainScreenStoresClientsByPhone() throws Exception
	{
		Robolectric.buildActivity(MainActivity.class, login("dealer01", "123456")).setup();
		ClientInfo[] found = new ClientInfo[1];
		// saving() is checked first, so the lookup only runs once no writer thread is alive. The
		// assignment inside the condition keeps the last row found for the asserts.
		waitUntil(() -> !saving() && (found[0] = ClientDbHelper.getInstance(RuntimeEnvironment.getApplication()).queryClient("13911110004")) != null);
		assertEquals("陈先生", found[0].clientName);
		assertEquals("丰田卡罗拉 2024款 1.5L 先锋版", found[0].carName);
	}

	/** The app rebuilds the store on a thread of its own; it is read once that is done. */
	static boolean saving()
	{
		for (Thread t : Thread.getAllStackTraces().keySet())
		{
			// Matches on the simple class name only, so a class of that name in any package
			// counts.
			if (t.getClass().getSimpleName().equals("SaveClientsThread"))
			{
				return true;
			}
		}
		return false;
	}
}
