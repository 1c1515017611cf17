/*
 * Checks the caller card that PhoneListenerService lays over the screen when a saved client rings.
 * listening logs in through MainActivity, waits until the clients are saved locally, and builds
 * the service from the start intent MainActivity issued. call then sets the call state on the
 * shadow TelephonyManager and runs the main looper. overlay picks the card out of the views the
 * window manager holds.
 */
package com.sohu.auto.buyautoforagencyer.service;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.AppTestCase;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.content.MainActivity;
import com.sohu.auto.buyautoforagencyer.db.ClientDbHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IncomingCallTest extends AppTestCase
{
	/**
	 * Set by listening, which every test must call first.
	 */
	private PhoneListenerService service;

	/** Logs in; the main screen saves the clients and starts the listening service. */
	private void listening() throws Exception
	{
		AutoAgencyerApplication app = (AutoAgencyerApplication) RuntimeEnvironment.getApplication();
		// A process-wide helper: each test is a new process.
		ClientDbHelper.clearInstance();
		Robolectric.buildActivity(MainActivity.class, login("dealer01", "123456")).setup();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(PhoneListenerService.class.getName(), started.getComponent().getClassName());
		// The clients are saved on another thread, so the service is built only after that save
		// logs its end; the card reads the caller's name and car style from those clients.
		waitUntil(PollingTest::clientsSaved);
		// Passes no flags and start id 1, as a first start would.
		service = Robolectric.buildService(PhoneListenerService.class, started).create().startCommand(0, 1).get();
	}

	private void call(int state, String number)
	{
		// Robolectric's shadow passes the new state and number to the registered phone-state
		// listeners; idling the looper then runs what they posted.
		shadowOf((TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, number);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The caller cards among the windows on screen. */
	private List<View> overlay()
	{
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
		// Keeps only the views that contain incoming_name, so other windows are ignored.
		return views.stream().filter(v -> v.findViewById(R.id.incoming_name) != null).collect(Collectors.toList());
	}

	private String text(int id)
	{
		// Reads from the first card. It throws IndexOutOfBoundsException when no card is shown.
		return ((TextView) overlay().get(0).findViewById(id)).getText().toString();
	}

	@Test
	public void aSavedClientsCallShowsTheCardUntilItEnds() throws Exception
	{
		listening();
		call(TelephonyManager.CALL_STATE_RINGING, "13911110003");
		assertEquals(1, overlay().size());
		assertEquals("赵先生", text(R.id.incoming_name));
		assertEquals("13911110003", text(R.id.incoming_phone));
		assertEquals("大众速腾 2024款 1.4T 豪华型", text(R.id.customer_carStyle));
		call(TelephonyManager.CALL_STATE_IDLE, null);
		assertTrue(overlay().isEmpty());
	}

	@Test
	public void theCardHidesAfterTenSecondsAndOnItsCloseButton() throws Exception
	{
		listening();
		call(TelephonyManager.CALL_STATE_RINGING, "13911110003");
		assertEquals("赵先生", text(R.id.incoming_name));
		// Nothing here closes the card, so this waits for it to go by itself.
		waitUntil(() -> overlay().isEmpty());
		call(TelephonyManager.CALL_STATE_RINGING, "13911110003");
		// Rings again to get a fresh card; the close control then removes it at once.
		overlay().get(0).findViewById(R.id.cancel_ll).performClick();
		assertTrue(overlay().isEmpty());
	}

	@Test
	public void anUnknownNumberShowsNothing() throws Exception
	{
		listening();
		// A number that is not among the saved clients.
		call(TelephonyManager.CALL_STATE_RINGING, "13800000000");
		assertTrue(overlay().isEmpty());
	}
}
