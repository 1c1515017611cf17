/*
 * Checks the quote-models screen against the server's seeded data: the car-type rows it lists, the
 * style rows under an expanded car type with their guide and quote prices, and paging through more
 * car types. Each test opens the screen through QuoteTestCase helpers and reads the text of the
 * row views.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * The dealer's car types (set tab, quote models row) and the styles of one with their prices.
 */
public class SetQuoteModelActivityTest extends QuoteTestCase
{
	/**
	 * Reads the shown text of the TextView with that id inside one row. If the row has no view
	 * with that id, the cast succeeds on null and getText throws a NullPointerException.
	 */
	private static String text(View row, int id)
	{
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheDealersCarTypes() throws Exception
	{
		SetQuoteModelActivity models = openQuoteModels();
		assertEquals(3, models.carTypes.size());
		assertEquals("大众  速腾", text(carTypeRow(models, 0), R.id.childNameTextView));
		assertEquals("丰田  卡罗拉", text(carTypeRow(models, 2), R.id.childNameTextView));
	}

	@Test
	public void expandsACarTypeToItsStylesWithGuideAndQuotePrices() throws Exception
	{
		SetQuoteModelActivity models = openQuoteModels();
		expand(models, 0);
		View quoted = styleRow(models, 0, 0);
		assertEquals("2024款 1.4T 舒适型", text(quoted, R.id.carStyleName));
		assertEquals("14.58万", text(quoted, R.id.guidePrice));
		assertEquals("13.18万", text(quoted, R.id.quotePrice));
		// A style that has a quote shows its edit control. The next row, a style without one,
		// shows 无 as its quote and hides edit.
		assertEquals(View.VISIBLE, quoted.findViewById(R.id.edit).getVisibility());
		View open = styleRow(models, 0, 1);
		assertEquals("无", text(open, R.id.quotePrice));
		assertEquals(View.GONE, open.findViewById(R.id.edit).getVisibility());
	}

	@Test
	public void loadsMoreCarTypesPageByPage() throws Exception
	{
		JSONArray accounts = serverList("accounts");
		// Twelve ids with repeats, so the first page shows 10 and one load-more brings the last 2.
		// The row at index 11 has id 301 and is expected to read 本田 雅阁.
		accounts.getJSONObject(0).put("carTypes", new JSONArray("[101,102,103,201,202,301,101,102,103,201,202,301]"));
		serverList("accounts", accounts);
		SetQuoteModelActivity models = openQuoteModels();
		assertEquals(10, models.listView.getRefreshableView().getAdapter().getCount());
		new SetQuoteModelPullListener(models).onLoadMore();
		// The load finishes off the test thread, so this waits for the data and then runs the main
		// looper so the list catches up before its rows are counted.
		waitUntil(() -> models.carTypes.size() == 12);
		idle();
		assertEquals(12, models.listView.getRefreshableView().getAdapter().getCount());
		assertEquals("本田  雅阁", text(carTypeRow(models, 11), R.id.childNameTextView));
		// All 12 are loaded, so one more load-more finds nothing and toasts 没有更多信息.
		new SetQuoteModelPullListener(models).onLoadMore();
		idle();
		assertEquals("没有更多信息", ShadowToast.getTextOfLatestToast());
	}
}
