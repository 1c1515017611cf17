/*
 * Base for the set-tab tests. Before each test it reports a mounted SD card with space and clears
 * SetActivity's static photo file. Its helpers log in, open the set tab from the main screen,
 * click through to the screens that tab starts and build them with Robolectric. serverList reads
 * and rewrites the server's lists by reflection, so a test can seed data before it opens a screen.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.sohu.auto.buyautoforagencyer.AppTestCase;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.content.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logs in, takes the set tab of the main screen, and follows the screens it starts.
 */
public abstract class SetTestCase extends AppTestCase
{
	/** A device with a mounted SD card with room, and a process that has not made its photo file yet. */
	@Before
	public void sdCard()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers block counts for the storage directory, so free-space checks made through
		// StatFs on it see 100000 free blocks.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		// The field is static and outlives a test, so a file left by an earlier test would carry
		// over without this reset.
		SetActivity.photoFile = null;
	}

	protected static AutoAgencyerApplication app()
	{
		return (AutoAgencyerApplication) RuntimeEnvironment.getApplication();
	}

	/** The set tab, built with the intent the main screen gives it. */
	protected static SetActivity openSet() throws InterruptedException
	{
		// login returns the intent that MainActivity is started with. The third tab button must
		// then select the tab tagged set.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, login("dealer01", "123456")).setup().get();
		main.findViewById(R.id.activity_main_tab_rb3).performClick();
		assertEquals("set", main.getTabHost().getCurrentTabTag());
		// The tab's content is an intent held in its TabSpec, so it is read from the spec and the
		// activity is built from it directly.
		Intent tab = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("set")).getContentAsIntent();
		return Robolectric.buildActivity(SetActivity.class, tab).setup().get();
	}

	/** Runs what the screens posted to the main thread. */
	protected static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the screen from to start one, and returns its intent. */
	protected static Intent started(Activity from) throws InterruptedException
	{
		Intent[] started = new Intent[1];
		// Polls until Robolectric records a started activity; the one-element array lets the
		// lambda pass the intent out. getNextStartedActivity removes the entry, so a second call
		// waits for the next start.
		waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Clicks view id on from and builds the screen that it starts. */
	protected static <T extends Activity> T open(Activity from, int id) throws Exception
	{
		from.findViewById(id).performClick();
		return build(started(from));
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T build(Intent intent) throws Exception
	{
		// Builds whatever activity class the intent names, taking it through create, start and
		// resume and making its window visible. The caller picks the type by assignment, and a
		// wrong type fails there with a ClassCastException.
		return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().visible().get();
	}

	/** A list the server holds (its package-visible state, read by reflection). */
	protected static JSONArray serverList(String name) throws Exception
	{
		// The server's data object is turned to text and parsed again, so the result is a copy and
		// edits to it do not reach the server. optJSONArray gives null for a name the server does
		// not hold.
		return new JSONObject(String.valueOf(data().get(server))).optJSONArray(name);
	}

	/** Replaces a list the server holds. */
	protected static void serverList(String name, JSONArray list) throws Exception
	{
		Object state = data().get(server);
		// The server's object comes from another class loader and cannot take this loader's
		// JSONArray, so the list goes over as text and is rebuilt with the server's own JSONArray
		// class.
		Object copy = state.getClass().getClassLoader().loadClass("org.json.JSONArray").getConstructor(String.class).newInstance(list.toString());
		// Calls put by reflection on the server's object, replacing the whole list under that
		// name.
		state.getClass().getMethod("put", String.class, Object.class).invoke(state, name, copy);
	}

	private static Field data() throws Exception
	{
		// server comes from the base class and keeps its state in a private field named data. The
		// field is looked up and opened again on every call.
		Field data = server.getClass().getDeclaredField("data");
		data.setAccessible(true);
		return data;
	}
}
