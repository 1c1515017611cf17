package host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, not the app's: launches the app as a device would, from the
 * manifest's Application and launcher activity, under Robolectric against the stand-in server,
 * and lets the app's own flow run. Each screen it reaches is saved as target/screens/N-Name.png
 * and its texts are printed. With -Dlogin=NAME:PASSWORD, a screen with two text fields and a
 * 登录 button gets both typed in and the button tapped, as a user does.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dlogin=NAME:PASSWORD]
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		String[] login = System.getProperty("login", "").split(":", 2);
		int screen = 0;
		while (intent != null && screen < 5)
		{
			Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			intent = null;
			if (login.length == 2)
			{
				logIn(activity.getWindow().getDecorView(), login);
			}
			for (int step = 0; step < 80 && intent == null && !activity.isFinishing(); step++)
			{
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(100);
				intent = shadowOf(activity).getNextStartedActivity();
			}
			show(activity, ++screen);
			if (intent == null)
			{
				intent = shadowOf(activity).getNextStartedActivity();
			}
		}
	}

	private static void show(Activity activity, int screen) throws Exception
	{
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
		printTexts(root);
		if (root.getWidth() > 0 && root.getHeight() > 0)
		{
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File file = new File("target/screens", screen + "-" + activity.getClass().getSimpleName() + ".png");
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("   picture: " + file);
		}
	}

	/** On a screen with two text fields and a 登录 button: types the name and password, taps it. */
	private static void logIn(View root, String[] login)
	{
		List<EditText> fields = new ArrayList<EditText>();
		View button = null;
		for (View view : shown(root, new ArrayList<View>()))
		{
			if (view instanceof EditText)
			{
				fields.add((EditText) view);
			}
			else if (view instanceof TextView && "登录".equals(((TextView) view).getText().toString()) && view.isClickable())
			{
				button = view;
			}
		}
		if (fields.size() == 2 && button != null)
		{
			fields.get(0).setText(login[0]);
			fields.get(1).setText(login[1]);
			button.performClick();
		}
	}

	private static void printTexts(View root)
	{
		for (View view : shown(root, new ArrayList<View>()))
		{
			if (view instanceof TextView)
			{
				TextView text = (TextView) view;
				String shown = text.getText().length() > 0 ? text.getText().toString() : text.getHint() != null ? "[" + text.getHint() + "]" : "";
				if (shown.length() > 0)
				{
					System.out.println("   " + shown);
				}
			}
		}
	}

	/** The visible views under view, in layout order. */
	public static List<View> shown(View view, List<View> into)
	{
		if (view.getVisibility() == View.VISIBLE)
		{
			into.add(view);
			if (view instanceof ViewGroup)
			{
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				{
					shown(((ViewGroup) view).getChildAt(i), into);
				}
			}
		}
		return into;
	}
}
