package host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, not the app's: Robolectric cannot launch an embedded activity through
 * ActivityThread, so this builds each one as Robolectric builds activities, with its parent set,
 * and passes the parent's pause and resume on to them.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager
{
	@RealObject
	LocalActivityManager real;
	final Map<String, ActivityController<? extends Activity>> embedded = new LinkedHashMap<String, ActivityController<? extends Activity>>();

	@Implementation
	protected Window startActivity(String id, Intent intent) throws Exception
	{
		// A second start of an id that is already running reuses its first activity and returns
		// that window, ignoring the new intent; the real LocalActivityManager may hand the intent
		// on or recreate the activity.
		ActivityController<? extends Activity> c = embedded.get(id);
		if (c == null)
		{
			c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
			shadowOf(c.get()).setParent((Activity) ReflectionHelpers.getField(real, "mParent"));
			embedded.put(id, c.create().start().postCreate(null).resume());
		}
		return c.get().getWindow();
	}

	@Implementation
	protected Activity getActivity(String id)
	{
		ActivityController<? extends Activity> c = embedded.get(id);
		return c == null ? null : c.get();
	}

	@Implementation
	protected void dispatchResume()
	{
		for (ActivityController<? extends Activity> c : embedded.values())
		{
			c.resume();
		}
	}

	@Implementation
	protected void dispatchPause(boolean finishing)
	{
		// The finishing argument is ignored here, so each embedded activity is only paused and
		// never finished.
		for (ActivityController<? extends Activity> c : embedded.values())
		{
			c.pause();
		}
	}
}
