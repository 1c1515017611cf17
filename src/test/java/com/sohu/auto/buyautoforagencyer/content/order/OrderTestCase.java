/*
 * Shared helpers for the order tests: they reach the order tabs the way a user does and then work
 * the embedded lists, dialogs and toasts. openOrders must run first, because it sets the static
 * messages and tabs that backToTabs and the message-badge test read. Each screen reached is built
 * from the intent the previous one started, with follow and started consuming that intent. List
 * helpers find the embedded list activity through the context of its list view.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.AppTestCase;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.agency.api.OrderListRequest2;
import com.sohu.auto.buyautoforagencyer.agency.api.OrderListResponse2;
import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyautoforagencyer.content.MainActivity;
import com.sohu.auto.buyautoforagencyer.content.message.MessageActivity;
import com.sohu.auto.buyautoforagencyer.model.OrderDetail;
import com.sohu.auto.buyautoforagencyer.model.OrderQuery;
import com.sohu.auto.core.network.RequestManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logs in, opens the message tab of the main screen and from its order row the order tabs, then
 * works the embedded lists as a user does.
 */
public abstract class OrderTestCase extends AppTestCase
{
	/** The order tabs, reached from the message tab's order row. */
	static TabOrderActivity openOrders(String name, String password) throws Exception
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class, login(name, password)).setup().get();
		main.findViewById(R.id.activity_main_tab_rb4).performClick();
		// Robolectric does not run tab content as an activity, so the message tab's intent is
		// taken from its tab spec and built separately.
		Intent tab = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("message")).getContentAsIntent();
		messages = Robolectric.buildActivity(MessageActivity.class, tab).setup().get();
		messages.findViewById(R.id.intent_order).performClick();
		// The controller is kept, not just the activity, so backToTabs can drive its lifecycle.
		tabs = Robolectric.buildActivity(TabOrderActivity.class, started(messages, TabOrderActivity.class)).setup();
		return tabs.get();
	}

	/** The message tab the order tabs were last opened from. */
	static MessageActivity messages;

	/** The order tabs last opened. */
	static ActivityController<TabOrderActivity> tabs;

	/** Back on the tabs from a screen they started: they and the shown list pause and resume. */
	static void backToTabs()
	{
		// tabs is null until openOrders runs, so calling this earlier throws a
		// NullPointerException.
		tabs.pause().resume();
	}

	/** Builds the screen activity started last, which must be of class screen. */
	static <T extends Activity> T follow(Activity activity, Class<T> screen)
	{
		return Robolectric.buildActivity(screen, started(activity, screen)).setup().get();
	}

	/** Taps the button of the dialog shown last. */
	static void tapDialog(int button)
	{
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	/** The intent activity started last, which must be for screen. */
	static Intent started(Activity activity, Class<?> screen)
	{
		// getNextStartedActivity consumes the intent, so each start can be followed once; with
		// nothing started it returns null and the next line throws.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The embedded list the tabs show now, once its first load has answered. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T shown(TabOrderActivity tabs) throws Exception
	{
		ViewGroup content = (ViewGroup) tabs.findViewById(R.id.order_tab_content);
		// The embedded list activity is the context of order_listView in the tab content's first
		// child; the cast is unchecked, so the caller's type must match the tab shown.
		T list = (T) content.getChildAt(0).findViewById(R.id.order_listView).getContext();
		// firstLoad is cleared once the first page has answered; any list that is not a
		// WaitOrderActivity is cast to DoneOrderActivity.
		waitUntil(() -> list instanceof WaitOrderActivity ? !((WaitOrderActivity) list).firstLoad
				: !((DoneOrderActivity) list).firstLoad);
		return list;
	}

	/** Drags the list by dy pixels: down (dy > 0) checks for new orders, up loads more. */
	static void pull(PullToRefreshListView list, float dy)
	{
		ListView lv = list.getRefreshableView();
		// The list is first moved to the edge the pull starts from, the top for a pull down and
		// the bottom for a pull up, and idling applies that before the touches.
		lv.setSelection(dy > 0 ? 0 : lv.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		// The gesture starts at y 500 and moves half of dy, then all of it, before lifting; for dy
		// -400 the y values are 500, 300, 100, 100.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 500, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 500 + dy / 2, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 500 + dy, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 500 + dy, 0));
	}

	/** Row position of a list, as its adapter shows it. */
	static View row(PullToRefreshListView list, int position)
	{
		ListView lv = list.getRefreshableView();
		// Each call builds a new row with no convertView; it is not the row on screen.
		return lv.getAdapter().getView(position, null, lv);
	}

	static String text(View parent, int id)
	{
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Waits for a toast with this text. */
	static void toast(String text) throws Exception
	{
		waitUntil(() -> ShadowToast.showedToast(text));
	}

	static AutoAgencyerApplication app()
	{
		return (AutoAgencyerApplication) RuntimeEnvironment.getApplication();
	}

	/** The ids of the orders the server lists for this seller in state, through the app's own request. */
	static List<String> orderIds(String state) throws Exception
	{
		OrderQuery q = new OrderQuery();
		q.manId = app().manId;
		q.state = state;
		// Only the first 20 orders come back.
		q.pageSize = "20";
		List<String> ids = new ArrayList<String>();
		boolean[] done = new boolean[1];
		RequestManager.getInstance().execute(new OrderListRequest2(q), r -> {
			for (Object o : ((OrderListResponse2) r).orders)
			{
				ids.add(((OrderDetail) o).orderId);
			}
			done[0] = true;
		}, (e, i) -> done[0] = true, null);
		waitUntil(() -> done[0]);
		return ids;
	}
}
