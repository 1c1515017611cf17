/*
 * Gives the quote model tests their shared navigation and view access on top of SetTestCase.
 * openQuoteModels reaches the list, expand opens a car type and waits for its styles, and styleRow
 * builds one style row from the current data. startedForResult and returnResult stand in for the
 * system when screens are started for a result: the first builds the started screen, the second
 * delivers its result back. These two must be called in pairs along the chain of screens, because
 * each one reads from the shadow activity record of the screen passed in.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.model.QuoteModel;

import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reaches the quote models from the set tab (its quote-models row) and finds the rows they show.
 */
public abstract class QuoteTestCase extends SetTestCase
{
	/** The quote models screen, opened from the set tab's row once the gift names are in. */
	protected static SetQuoteModelActivity openQuoteModels() throws Exception
	{
		SetActivity set = openSet();
		SetQuoteModelActivity models = open(set, R.id.quoteModel);
		// agencyNames is filled by an asynchronous load, so the wait keeps later taps from acting
		// before it has arrived.
		waitUntil(() -> app().agencyNames != null);
		return models;
	}

	/** The car type row at position, as the list shows it now. */
	protected static View carTypeRow(SetQuoteModelActivity models, int position)
	{
		// The list field wraps the real ListView; getRefreshableView returns the one that holds
		// the adapter.
		ListView list = (ListView) models.listView.getRefreshableView();
		// The row is built fresh from the adapter, so it reflects the data as it is now, not a
		// recycled view.
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps the car type row's title, unless it is open, and waits until its styles are in. */
	protected static void expand(SetQuoteModelActivity models, int position) throws Exception
	{
		// An expandState of 0 means closed. A second tap on an open car type would close it again.
		if (((QuoteModel) models.carTypes.get(position)).expandState == 0)
		{
			carTypeRow(models, position).findViewById(R.id.title).performClick();
		}
		// The loaded flag only turns true after the styles answer arrives; idle() then runs the UI
		// updates that show them.
		waitUntil(() -> ((QuoteModel) models.carTypes.get(position)).loaded);
		idle();
	}

	/** The style row stylePosition of the car type at position (expanded). */
	protected static View styleRow(SetQuoteModelActivity models, int position, int stylePosition)
	{
		ViewGroup content = (ViewGroup) carTypeRow(models, position).findViewById(R.id.content);
		// The assertion makes a call on a collapsed car type fail here instead of returning a
		// stale or empty row.
		assertEquals(View.VISIBLE, content.getVisibility());
		ListView styles = (ListView) content.findViewById(R.id.listView);
		ListAdapter adapter = styles.getAdapter();
		return adapter.getView(stylePosition, null, styles);
	}

	protected static String text(Activity screen, int id)
	{
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	protected static void type(Activity screen, int id, String text)
	{
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** Taps the right button of the title bar titleBar. */
	protected static void right(Activity screen, int titleBar)
	{
		screen.findViewById(titleBar).findViewById(R.id.title_bar_view_rl_right).performClick();
	}

	/** Waits for the popup that a tap on id opens (after the keyboard has gone). */
	protected static View popup(Activity screen, int id) throws Exception
	{
		// The popup shown before the tap is remembered, so the wait ends only when a new one is
		// showing and not on an old one.
		PopupWindow before = shadowOf(app()).getLatestPopupWindow();
		screen.findViewById(id).performClick();
		waitUntil(() -> shadowOf(app()).getLatestPopupWindow() != before && shadowOf(app()).getLatestPopupWindow().isShowing());
		return shadowOf(app()).getLatestPopupWindow().getContentView();
	}

	/** Picks a validity date in the date popup. */
	protected static void pickDate(AddQuoteModelActivity add, int year, int month, int day) throws Exception
	{
		View popup = popup(add, R.id.select_endtime);
		((DatePicker) popup.findViewById(R.id.date_picker)).updateDate(year, month - 1, day);
		popup.findViewById(R.id.popup_date_ok).performClick();
	}

	/** The screen from started for a result, built; asserts its request code (plain starts, kept in the same record, are passed over). */
	protected static <T extends Activity> T startedForResult(Activity from, int requestCode) throws Exception
	{
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		// Entries with request code -1 are plain starts kept in the same record; they are consumed
		// and skipped until one started for a result appears.
		waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null && started[0].requestCode != -1);
		// The intent's text is the failure message, which shows which screen was started with the
		// wrong code.
		assertEquals(started[0].intent.toString(), requestCode, started[0].requestCode);
		return build(started[0].intent);
	}

	/** Hands the result screen finished with back to from, as the system does. */
	protected static void returnResult(Activity from, Activity screen) throws Exception
	{
		// The result is final only once the screen is finishing, so it is waited for first.
		waitUntil(screen::isFinishing);
		// The screen's own intent is passed as the request, so the shadow matches it to the
		// request code it was started with.
		shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}
}
