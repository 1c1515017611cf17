/*
 * openTabs reaches the container through the clew tab's left title button and builds it from the
 * intent that button starts. embedded opens a fresh container, switches to the enquiry tab when
 * asked, and gets the embedded activity from the context of its list view. It then waits until the
 * adapter holds more than its header rows. Because each embedded call opens a new container,
 * opening it again shows what the server now holds.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.AppTestCase;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.model.ClewInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lead tab container, opened from the clew tab's left title button: accurate leads (wait tab)
 * and enquiry leads (done tab), their calls, detail and delete, and About from its right button.
 */
public class TabClewTest extends AppTestCase
{
	static TabClewActivity openTabs() throws Exception
	{
		NewClewActivity clew = NewClewTest.openClewTab("dealer01", "123456");
		clew.findViewById(R.id.title_bar_view_rl_left).performClick();
		Intent intent = shadowOf(clew).getNextStartedActivity();
		// Shows that the left button starts the container and not some other screen.
		assertEquals(TabClewActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(TabClewActivity.class, intent).setup().get();
	}

	/** The list the container shows on the given tab, as it embeds it. */
	static <T extends Activity> T embedded(Class<T> type) throws Exception
	{
		TabClewActivity tabs = openTabs();
		// The container opens on the accurate list, so only the enquiry list needs the done tab
		// clicked.
		if (type == EnquireClewActivity.class)
		{
			tabs.findViewById(R.id.order_title_rb_done).performClick();
		}
		// An embedded decor view is a root namespace: ids are looked up from it, not from the container.
		T activity = type.cast(((android.view.ViewGroup) tabs.findViewById(R.id.clew_tab_content)).getChildAt(0)
				.findViewById(R.id.listView).getContext());
		// The adapter is null until the first answer, and a count above the header count means at
		// least one lead row.
		waitUntil(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getCount() > list(activity).getHeaderViewsCount());
		return activity;
	}

	static ListView list(Activity activity)
	{
		return (ListView) ((com.sohu.auto.buyautoforagencyer.base.view.pullview.PullToRefreshListView) activity
				.findViewById(R.id.listView)).getRefreshableView();
	}

	static View row(Activity activity, int position)
	{
		ListView list = list(activity);
		// The header count is added to the position, and a null convertView builds a new row.
		return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
	}

	static String text(View view, int id)
	{
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static Intent tap(Activity activity, int position) throws Exception
	{
		ListView list = list(activity);
		int p = position + list.getHeaderViewsCount();
		// The header-adjusted position is passed as both position and id.
		list.performItemClick(row(activity, position), p, p);
		Intent[] started = new Intent[1];
		waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	static Intent dialled(Activity activity) throws Exception
	{
		Intent[] started = new Intent[1];
		// Only waits for the next started activity; the callers check that its data is the tel:
		// URI.
		waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	@Test
	public void accurateListShowsMaskedPhonesAndCars() throws Exception
	{
		AccurateClewActivity activity = embedded(AccurateClewActivity.class);
		// Two accurate leads are listed. Phones are masked to their first three and last four
		// digits, so 13722220001 shows as 137****0001.
		assertEquals(2, activity.usrInfos.size());
		View row = row(activity, 0);
		assertEquals("137****0001", text(row, R.id.name));
		assertEquals("意向单反馈", text(((android.view.ViewGroup) row.findViewById(R.id.intentions)).getChildAt(0), R.id.one2one_tv));
		// The managed mark stays hidden until the lead has been taken.
		assertEquals(View.GONE, row.findViewById(R.id.isManaged).getVisibility());
	}

	@Test
	public void accurateLoadMoreSaysNoMore() throws Exception
	{
		AccurateClewActivity activity = embedded(AccurateClewActivity.class);
		// Loading more is asked for directly; the toast shows only after the main looper runs, and
		// the list keeps its two rows.
		new AccurateClewPullListener(activity).onLoadMore();
		shadowOf(activity.getMainLooper()).idle();
		assertEquals("没有更多信息", ShadowToast.getTextOfLatestToast());
		assertEquals(2, activity.usrInfos.size());
	}

	@Test
	public void accurateCallTakesTheLeadAndDials() throws Exception
	{
		AccurateClewActivity activity = embedded(AccurateClewActivity.class);
		row(activity, 0).findViewById(R.id.phone).performClick();
		assertEquals("tel:13722220001", dialled(activity).getDataString());
		// Resuming after the call clears accurateClueChanged on the app, and the reload then marks
		// row 0 as managed.
		activity.onPause();
		activity.onResume();
		waitUntil(() -> !activity.app.accurateClueChanged);
		waitUntil(() -> row(activity, 0).findViewById(R.id.isManaged).getVisibility() == View.VISIBLE);
	}

	@Test
	public void accurateTapOpensDetailThatCallsAndDials() throws Exception
	{
		AccurateClewActivity activity = embedded(AccurateClewActivity.class);
		Intent intent = tap(activity, 1);
		// The detail intent carries the ClewInfo with its accurate flag set.
		ClewInfo info = (ClewInfo) intent.getSerializableExtra("usrInfoDetail");
		assertTrue(info.accurate);
		UsrInfoDetailActivity detail = Robolectric.buildActivity(UsrInfoDetailActivity.class, intent).setup().get();
		// The name is followed by itself again in full-width parentheses.
		assertEquals("周女士（周女士）", ((TextView) detail.findViewById(R.id.name)).getText().toString());
		// With no address, the field is empty and shows its hint.
		assertEquals("暂无地址信息", ((TextView) detail.findViewById(R.id.address)).getHint().toString());
		detail.findViewById(R.id.phone).performClick();
		assertEquals("tel:13722220002", dialled(detail).getDataString());
		// Calling from the detail sets accurateClueChanged, the flag the list clears when it
		// resumes and reloads.
		assertTrue(activity.app.accurateClueChanged);
	}

	@Test
	public void accurateLongPressDeletesAfterAsking() throws Exception
	{
		AccurateClewActivity activity = embedded(AccurateClewActivity.class);
		ListView list = list(activity);
		int p = list.getHeaderViewsCount();
		list.getOnItemLongClickListener().onItemLongClick(list, null, p, p);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The message is looked up under the dialog's content view.
		assertEquals("未呼叫过该客户，\n删除后将失去该线索，\n是否确认删除？", text(dialog.findViewById(android.R.id.content), R.id.dialog_message));
		dialog.findViewById(R.id.dialog_btn_ok).performClick();
		waitUntil(() -> activity.usrInfos.size() == 1);
		// A fresh container shows only the second lead, so the server kept the delete.
		AccurateClewActivity again = embedded(AccurateClewActivity.class);
		assertEquals("137****0002", text(row(again, 0), R.id.name));
	}

	@Test
	public void enquiryListShowsMaskedPhonesAndCarsAndNoMore() throws Exception
	{
		EnquireClewActivity activity = embedded(EnquireClewActivity.class);
		assertEquals(2, activity.usrInfos.size());
		View row = row(activity, 0);
		assertEquals("137****0003", text(row, R.id.name));
		// Row 0 shows two intention chips.
		assertEquals(2, ((android.view.ViewGroup) row.findViewById(R.id.intentions)).getChildCount());
		new EnquireClewRefreshListener(activity).onLoadMore();
		shadowOf(activity.getMainLooper()).idle();
		assertEquals("没有更多信息", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void enquiryCallDialsUpToThreeTimesInTenMinutes() throws Exception
	{
		EnquireClewActivity activity = embedded(EnquireClewActivity.class);
		// Three calls in a row each dial; the fourth within ten minutes shows the limit toast
		// instead, which the test waits for.
		for (int i = 0; i < 3; i++)
		{
			row(activity, 0).findViewById(R.id.phone).performClick();
			assertEquals("tel:13722220003", dialled(activity).getDataString());
		}
		row(activity, 0).findViewById(R.id.phone).performClick();
		waitUntil(() -> "十分钟内只能呼叫3次询价线索电话".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void enquiryTapOpensDetailThatCallsWithTheLimit() throws Exception
	{
		EnquireClewActivity activity = embedded(EnquireClewActivity.class);
		Intent intent = tap(activity, 0);
		UsrInfoDetailActivity detail = Robolectric.buildActivity(UsrInfoDetailActivity.class, intent).setup().get();
		assertEquals("吴先生（吴先生）", ((TextView) detail.findViewById(R.id.name)).getText().toString());
		// The detail screen applies the same three-call limit to the same lead.
		for (int i = 0; i < 3; i++)
		{
			detail.findViewById(R.id.phone).performClick();
			assertEquals("tel:13722220003", dialled(detail).getDataString());
		}
		detail.findViewById(R.id.phone).performClick();
		waitUntil(() -> "十分钟内只能呼叫3次询价线索电话".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aboutShowsTheQuestions() throws Exception
	{
		TabClewActivity tabs = openTabs();
		// The search is limited to titleBarView so that the container's own right button is the
		// one clicked.
		tabs.findViewById(R.id.titleBarView).findViewById(R.id.title_bar_view_rl_right).performClick();
		Intent intent = shadowOf(tabs).getNextStartedActivity();
		assertEquals(AboutClewActivity.class.getName(), intent.getComponent().getClassName());
		AboutClewActivity about = Robolectric.buildActivity(AboutClewActivity.class, intent).setup().get();
		// Two of the question headings of the About screen are checked.
		assertEquals("什么是线索？", ((TextView) about.findViewById(R.id.textview1)).getText().toString());
		assertEquals("线索可以删除吗？", ((TextView) about.findViewById(R.id.textview5)).getText().toString());
		about.findViewById(R.id.title_bar_view_rl_left).performClick();
		// The left title button closes the About screen.
		assertTrue(about.isFinishing());
	}
}
