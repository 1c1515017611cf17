/*
 * Covers the form that adds a quote model: it is opened from an unquoted style row of the quote
 * models list, filled through its fields, popups and gift dialog, and given a title on a further
 * screen. Each screen is opened from the one before it with startedForResult and returned with
 * returnResult, so results move back along the same chain: title screen, then form, then list. The
 * tests then reopen the row to read back what the server stored. A third test walks through the
 * form's price and date checks in the order they fire.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * Adding a quote model for a style that has none (styles row → form → title → submit), for more
 * styles at once, and the form's checks.
 */
public class AddQuoteModelActivityTest extends QuoteTestCase
{
	/** The form for the second style of the first car type (速腾 豪华型, not quoted yet). */
	private static AddQuoteModelActivity openForm(SetQuoteModelActivity models) throws Exception
	{
		// expand waits until the first car type's styles are loaded. Row (0, 1) is an unquoted
		// style, and the list opens the form for it with request code 77.
		expand(models, 0);
		styleRow(models, 0, 1).performClick();
		return startedForResult(models, 77);
	}

	private static void tapItem(View popup, int listId, int position)
	{
		tapItem((AdapterView<?>) popup.findViewById(listId), position);
	}

	private static void tapItem(AdapterView<?> list, int position)
	{
		// getView with a null convertView builds a new row from the adapter's current data, so the
		// click does not need the row to be on screen.
		View item = list.getAdapter().getView(position, null, list);
		// The position is also passed as the row id.
		list.performItemClick(item, position, position);
	}

	@Test
	public void addsAQuoteModelForAStyle() throws Exception
	{
		SetQuoteModelActivity models = openQuoteModels();
		AddQuoteModelActivity add = openForm(models);
		assertEquals("速腾 2024款 1.4T 豪华型", text(add, R.id.description));
		assertEquals("16.38", text(add, R.id.guide_price));
		type(add, R.id.feedback_price, "15.2");
		// Moving the focus off the price is what fills the invoice price with the same 15.2.
		add.findViewById(R.id.invoice_price).requestFocus();
		assertEquals("15.2", text(add, R.id.invoice_price));
		add.findViewById(R.id.buy_duty).requestFocus();
		// The expected 12991.4 equals 15.2万 (152000) ÷ 1.17 × 10%, which is 12991.45, shown with
		// one decimal.
		assertEquals("12991.4", text(add, R.id.buy_duty));
		// pickDate takes a month counted from 1, so 6 is June, as the date shown below confirms.
		pickDate(add, 2031, 6, 30);
		assertEquals("2031-06-30", text(add, R.id.feedback_time));
		// The popup picks are read back later from the saved model, as "现车" and "950.0元".
		tapItem(popup(add, R.id.car_duty_rl), R.id.popup_list, 1);
		tapItem(popup(add, R.id.traffic_insure_rl), R.id.popup_list, 0);
		tapItem(popup(add, R.id.select_insure_company_ll), R.id.popup_buy_city_gv, 1);
		assertEquals("平安保险", text(add, R.id.select_insure_company));
		type(add, R.id.all_insure_price, "3000");
		// The gift dialog lets several items be checked. Items 0 and 2 are joined with a comma and
		// no space when OK is pressed.
		add.findViewById(R.id.gift_ll).performClick();
		AlertDialog gifts = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		tapItem(gifts.getListView(), 0);
		tapItem(gifts.getListView(), 2);
		gifts.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("脚垫,行车记录仪", text(add, R.id.gift));
		type(add, R.id.declare_append, "送保养一次");

		// Submitting the form opens the title screen with request code 140. Its hint holds a
		// generated title.
		right(add, R.id.order_improve_tbv);
		SetModelTitleActivity title = startedForResult(add, 140);
		String generated = ((EditText) title.findViewById(R.id.set_title_et)).getHint().toString();
		// The title field is left empty, so the generated hint becomes the model's title, as the
		// reopened model shows.
		right(title, R.id.titleBarView);
		returnResult(add, title);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		returnResult(models, add);
		// The row is built again from the refreshed adapter, so it shows the price that was just
		// saved.
		View row = styleRow(models, 0, 1);
		assertEquals("15.2万", ((TextView) row.findViewById(R.id.quotePrice)).getText().toString());

		row.performClick();
		// A quoted style now opens the model screen instead of the add form, also with request
		// code 77.
		ModifyQuoteModelActivity saved = startedForResult(models, 77);
		assertEquals(generated, text(saved, R.id.model_title));
		assertEquals("15.2万", text(saved, R.id.only_car_price));
		assertEquals("15.2万", text(saved, R.id.invoice_price));
		assertEquals("12991.4元", text(saved, R.id.buy_duty));
		assertEquals("2031-06-30", text(saved, R.id.valuable_time));
		assertEquals("现车", text(saved, R.id.car_isexist));
		// Amounts in yuan come back with one decimal and the 元 suffix.
		assertEquals("3000.0元", text(saved, R.id.business_insure));
		assertEquals("950.0元", text(saved, R.id.traffic_insure));
		assertEquals("脚垫,行车记录仪", text(saved, R.id.gift));
		assertEquals("送保养一次", text(saved, R.id.append));
	}

	@Test
	public void addsOneModelForSeveralStyles() throws Exception
	{
		SetQuoteModelActivity models = openQuoteModels();
		AddQuoteModelActivity add = openForm(models);
		type(add, R.id.feedback_price, "15");
		pickDate(add, 2031, 6, 30);
		right(add, R.id.order_improve_tbv);
		SetModelTitleActivity title = startedForResult(add, 140);
		// From the title screen, the batch screen is opened with request code 300.
		title.findViewById(R.id.modify_ll).performClick();
		BatchModifyActivity batch = startedForResult(title, 300);
		// The count starts at (1), the style the form was opened for; select-all raises it to all
		// three styles.
		assertEquals("(1)", text(batch, R.id.modify_count));
		batch.findViewById(R.id.all_cb).performClick();
		assertEquals("(3)", text(batch, R.id.modify_count));
		batch.findViewById(R.id.add_ll).performClick();
		returnResult(title, batch);
		assertEquals("(3)", text(title, R.id.modify_count));
		type(title, R.id.set_title_et, "速腾全系直降");
		right(title, R.id.titleBarView);
		returnResult(add, title);
		returnResult(models, add);
		// The list reloads asynchronously, so the third style's new price is polled for.
		waitUntil(() -> "15.0万".equals(((TextView) styleRow(models, 0, 2).findViewById(R.id.quotePrice)).getText().toString()));
		styleRow(models, 0, 2).performClick();
		assertEquals("速腾全系直降", text(startedForResult(models, 77), R.id.model_title));
	}

	@Test
	public void checksThePriceAndTheDate() throws Exception
	{
		AddQuoteModelActivity add = openForm(openQuoteModels());
		right(add, R.id.order_improve_tbv);
		// Each submit fails at the first check that is not met, so the messages come in this
		// order: empty price, then too low, then too high, then no date, then a date in the past.
		assertEquals("请填写裸车价", ShadowToast.getTextOfLatestToast());
		type(add, R.id.feedback_price, "0");
		right(add, R.id.order_improve_tbv);
		assertEquals("您输入的裸车价格过低", ShadowToast.getTextOfLatestToast());
		type(add, R.id.feedback_price, "1000");
		right(add, R.id.order_improve_tbv);
		assertEquals("您输入的裸车价格过高", ShadowToast.getTextOfLatestToast());
		// 999.99 gets past both price bounds, so the next message is about the missing date.
		type(add, R.id.feedback_price, "999.99");
		right(add, R.id.order_improve_tbv);
		assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
		pickDate(add, 2020, 1, 1);
		right(add, R.id.order_improve_tbv);
		assertEquals("您选择的时间已过期，请重新选择", ShadowToast.getTextOfLatestToast());
	}
}
