/*
 * Lists the dealer's quote templates with pull-up-to-load paging. The first page of car types and
 * the total count arrive as intent extras. Further pages come through requestCarTypes, 10 at a
 * time: results go to QuoteModelPageCallback and errors to SetQuoteModelErrorCallback, both built
 * with this activity and able to reach its page, total, carTypes and adapter fields. When a child
 * screen returns under request code 77, the matching car style entry is patched in place with its
 * new quote id and price.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullMode;
import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyautoforagencyer.content.set.adapter.CarTypeAdapter;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.QuoteModel;
import com.sohu.auto.buyautoforagencyer.model.SelectableItem;
import com.sohu.auto.buyautoforagencyer.quote.BrandListRequest;
import com.sohu.auto.core.network.RequestManager;

import java.util.ArrayList;

/**
 * 报价模板
 * 
 */
public class SetQuoteModelActivity extends BaseActivity {
	/**
	 * 空状态布局
	 */
	View emptyView;
	PullToRefreshListView listView;
	/** 当前页 */
	int page = 1;
	/** 总共条数 */
	int total = 0;
	/**
	 * onCreate replaces this empty list with the carTypes extra before the adapter is built on it.
	 */
	ArrayList carTypes = new ArrayList();
	CarTypeAdapter adapter;
	private SharedPreferences preferences;
	Handler handler = new Handler(new SetQuoteModelHandler(this));

	static void showToast(SetQuoteModelActivity activity, String message) {
		Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 加载报价模板列表,每页10条
	 * 
	 * @param activity
	 * @param page
	 * @param isRefresh
	 */
	static void requestCarTypes(SetQuoteModelActivity activity, String page, boolean isRefresh) {
		// The page number goes as a string and the page size is fixed at "10". isRefresh is handed
		// on to the callback unchanged.
		RequestManager.getInstance().execute(
				new BrandListRequest(activity.app.manId, page, "10"),
				new QuoteModelPageCallback(activity, isRefresh),
				new SetQuoteModelErrorCallback(activity));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 77:
			if (resultCode == RESULT_OK) {
				try {
					// A missing position extra gives -1, and get(-1) then throws. The catch below
					// only logs, so the list stays as it was.
					int carTypePosition = data.getIntExtra("carTypePosition", -1);
					int carStylePosition = data.getIntExtra("carStylePosition", -1);
					String quoteId = data.getStringExtra("quoteId");
					String quotePrice = data.getStringExtra("quotePrice");
					// Empty or missing values leave the existing itemValue and itemDesc unchanged.
					if (!TextUtils.isEmpty(quoteId)) {
						((SelectableItem) ((QuoteModel) carTypes.get(carTypePosition)).carStyles
								.get(carStylePosition)).itemValue = quoteId;
					}
					if (!TextUtils.isEmpty(quotePrice)) {
						((SelectableItem) ((QuoteModel) carTypes.get(carTypePosition)).carStyles
								.get(carStylePosition)).itemDesc = quotePrice;
					}
					// When the flag is set, this reloads prices for that car type once and then
					// clears the flag. commit writes it synchronously, so a later return does not
					// reload again.
					if (preferences.getBoolean("updateInQuoteModel", false)) {
						adapter.loadQuotePrice((QuoteModel) carTypes.get(carTypePosition),
								carTypePosition);
						SharedPreferences.Editor editor = preferences.edit();
						editor.putBoolean("updateInQuoteModel", false);
						editor.commit();
					}
					// Redraws the rows so the patched id and price show.
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					Log.e("jin", "SetQuoteModelActivity--onActivityResult--ADD_QUOTE_MODEL--error");
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_set_quote_model);

		this.preferences = this.app.getPreferences();
		// Overwrites the initial empty list, so the adapter below works on the passed-in data.
		this.carTypes = (ArrayList) getSerializableIntentExtra("carTypes");
		this.total = getIntent().getIntExtra("total", 0);

		/************* 空状态-点击刷新********************/
		emptyView = findViewById(R.id.emptyLayout);
		emptyView.setOnClickListener(new SetQuoteModelRefreshClickListener(SetQuoteModelActivity.this));

		listView = (PullToRefreshListView) findViewById(R.id.listView);
		// Only pulling up triggers the listener, which is used for loading more pages.
		listView.setMode(PullMode.PULL_UP_TO_REFRESH);

		adapter = new CarTypeAdapter(context, carTypes);
		this.listView.setAdapter(adapter);
		// Divider and selector styling go on the inner ListView held by the pull-to-refresh
		// wrapper.
		ListView contentListView = (ListView) this.listView.getRefreshableView();
		contentListView.setDivider(this.getResources().getDrawable(R.drawable.divider));
		contentListView.setDividerHeight(1);
		contentListView.setSelector(R.drawable.list_selector_pressed_xml);
		listView.setOnRefreshListener(new SetQuoteModelPullListener(this));
		// 设置标题栏文字
		TitleBarView titleBar = (TitleBarView) findViewById(R.id.titleBarView);
		titleBar.setCenterView("报价模板", null, null);
		titleBar.setLeftButton("返回", new SetQuoteModelCloseListener(SetQuoteModelActivity.this));
	}

}
