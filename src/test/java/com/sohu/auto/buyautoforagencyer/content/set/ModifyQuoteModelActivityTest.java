/*
 * Checks the screen showing a quoted style's model: its values from the seed data, a new title
 * from the title screen, and a changed body from the edit form, for one style or for several.
 * Every change goes through startedForResult and returnResult, and back() hands the model screen's
 * result to the list so it reloads. The test then checks the list price and reopens the model to
 * prove the server stored the change. changeForTwoStyles runs the whole multi-style path once, and
 * its two callers differ only in how they answer the title confirmation.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * A quoted style's model: viewed, its title set, its body changed, for one style or more.
 */
public class ModifyQuoteModelActivityTest extends QuoteTestCase
{
	/** The model of the first style of the first car type (速腾 舒适型, quoted in the seed). */
	private static ModifyQuoteModelActivity openModel(SetQuoteModelActivity models, int style) throws Exception
	{
		// Style rows need the car type expanded and loaded; expand does both and does nothing if
		// the car type is already open.
		expand(models, 0);
		styleRow(models, 0, style).performClick();
		return startedForResult(models, 77);
	}

	private static String price(SetQuoteModelActivity models, int style)
	{
		// Reads the list row's price as shown, such as "12.88万", or "无" for a style without a
		// model.
		return ((TextView) styleRow(models, 0, style).findViewById(R.id.quotePrice)).getText().toString();
	}

	@Test
	public void showsAQuotedStylesModel() throws Exception
	{
		ModifyQuoteModelActivity model = openModel(openQuoteModels(), 0);
		assertEquals("速腾限时优惠", text(model, R.id.model_title));
		assertEquals("13.18万", text(model, R.id.only_car_price));
		assertEquals("11650.0元", text(model, R.id.buy_duty));
		assertEquals("2030-12-31", text(model, R.id.valuable_time));
		assertEquals("现车", text(model, R.id.car_isexist));
		assertEquals("4200.0元", text(model, R.id.business_insure));
		// These values are the model stored for this style in the seed data.
		assertEquals("是", text(model, R.id.issure_must));
		assertEquals("2小时", text(model, R.id.maintain_hour));
		assertEquals("脚垫,贴膜", text(model, R.id.gift));
		assertEquals("送机油保养一次", text(model, R.id.append));
	}

	@Test
	public void setsTheModelsTitle() throws Exception
	{
		SetQuoteModelActivity models = openQuoteModels();
		ModifyQuoteModelActivity model = openModel(models, 0);
		// The top of the model screen opens the title screen with request code 120; its hint is
		// the current title.
		model.findViewById(R.id.model_modify_top).performClick();
		SetModelTitleActivity title = startedForResult(model, 120);
		assertEquals("速腾限时优惠", ((EditText) title.findViewById(R.id.set_title_et)).getHint().toString());
		// Submitting with the field empty is refused here, unlike on the title screen reached from
		// the add form.
		right(title, R.id.titleBarView);
		assertEquals("请设置新标题", ShadowToast.getTextOfLatestToast());
		type(title, R.id.set_title_et, "速腾到店有礼");
		right(title, R.id.titleBarView);
		returnResult(model, title);
		assertEquals("设置完成", ShadowToast.getTextOfLatestToast());
		assertEquals("速腾到店有礼", text(model, R.id.model_title));
		// Reopening the model from the list shows that the new title was stored and not only
		// displayed.
		assertEquals("速腾到店有礼", text(openModel(models, 0), R.id.model_title));
	}

	@Test
	public void changesTheModelsBody() throws Exception
	{
		SetQuoteModelActivity models = openQuoteModels();
		ModifyQuoteModelActivity model = openModel(models, 0);
		model.findViewById(R.id.bottom).performClick();
		// The bottom button opens the same form used for adding, with request code 130, filled
		// with the model's current values.
		AddQuoteModelActivity edit = startedForResult(model, 130);
		assertEquals("13.18", text(edit, R.id.feedback_price));
		assertEquals("脚垫,贴膜", text(edit, R.id.gift));
		type(edit, R.id.feedback_price, "12.88");
		View insurers = popup(edit, R.id.select_insure_company_ll);
		GridView grid = (GridView) insurers.findViewById(R.id.popup_buy_city_gv);
		// Position 1 of the insurer grid is clicked, passing the position as the id too.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		type(edit, R.id.all_insure_price, "3000");
		right(edit, R.id.order_improve_tbv);
		returnResult(model, edit);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("12.88万", text(model, R.id.only_car_price));
		assertEquals("3000.0元", text(model, R.id.business_insure));
		back(models, model);
		// The list reloads after back(), so the new price is polled for.
		waitUntil(() -> price(models, 0).equals("12.88万"));
		// The second style must keep "无", which shows the change applied to one style only.
		assertEquals("无", price(models, 1));
		ModifyQuoteModelActivity saved = openModel(models, 0);
		assertEquals("3000.0元", text(saved, R.id.business_insure));
		// Gifts that were not edited must survive the change.
		assertEquals("脚垫,贴膜", text(saved, R.id.gift));
	}

	/** Taps the title bar's back button of the model and hands its result to the list. */
	private static void back(SetQuoteModelActivity models, ModifyQuoteModelActivity model) throws Exception
	{
		// The back button sits inside the model screen's own title bar, so it is looked up there.
		model.findViewById(R.id.model_modify_tbv).findViewById(R.id.title_bar_view_rl_left).performClick();
		// The model screen then returns its result, which makes the list reload.
		returnResult(models, model);
	}

	/**
	 * Applies a new price to the first style and to the third too; the title confirmation is answered
	 * with answer. Returns the title it offered.
	 */
	private static String changeForTwoStyles(SetQuoteModelActivity models, int answer) throws Exception
	{
		ModifyQuoteModelActivity model = openModel(models, 0);
		model.findViewById(R.id.bottom).performClick();
		AddQuoteModelActivity edit = startedForResult(model, 130);
		// From the edit form, the batch screen is opened with request code 301, not the 300 used
		// from the title screen.
		edit.findViewById(R.id.modify_ll).performClick();
		BatchModifyActivity batch = startedForResult(edit, 301);
		ListView styles = (ListView) batch.findViewById(R.id.select_ll);
		// Tapping the third style adds it to the one already selected, giving (2).
		styles.performItemClick(styles.getAdapter().getView(2, null, styles), 2, 2);
		assertEquals("(2)", text(batch, R.id.modify_count));
		batch.findViewById(R.id.add_ll).performClick();
		returnResult(edit, batch);
		assertEquals("(2)", text(edit, R.id.modify_count));
		type(edit, R.id.feedback_price, "12.5");
		right(edit, R.id.order_improve_tbv);
		// With more than one style, submitting opens a confirmation screen with request code 302
		// that lists every affected style.
		BatchTitleConfirmActivity confirm = startedForResult(edit, 302);
		assertEquals(2, ((ListView) confirm.findViewById(R.id.select_lv)).getAdapter().getCount());
		String offered = text(confirm, R.id.new_title_tv);
		// answer is a button id: yes_bt applies the offered title to all styles and no_bt keeps
		// each style's own title.
		confirm.findViewById(answer).performClick();
		returnResult(edit, confirm);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		returnResult(model, edit);
		assertEquals("12.5万", text(model, R.id.only_car_price));
		back(models, model);
		// The third style's new price shows that the change reached both styles, whatever the
		// answer was.
		waitUntil(() -> price(models, 2).equals("12.5万"));
		return offered;
	}

	@Test
	public void confirmsTheOfferedTitleForSeveralStyles() throws Exception
	{
		SetQuoteModelActivity models = openQuoteModels();
		String offered = changeForTwoStyles(models, R.id.yes_bt);
		assertEquals(offered, text(openModel(models, 0), R.id.model_title));
		assertEquals(offered, text(openModel(models, 2), R.id.model_title));
	}

	@Test
	public void keepsTheTitlesWhenTheOfferedOneIsDeclined() throws Exception
	{
		SetQuoteModelActivity models = openQuoteModels();
		changeForTwoStyles(models, R.id.no_bt);
		assertEquals("速腾限时优惠", text(openModel(models, 0), R.id.model_title));
	}
}
