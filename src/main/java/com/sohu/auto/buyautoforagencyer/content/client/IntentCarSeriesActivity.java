/*
 * Series picker for an intended car. onCreate shows the series list passed in the "carSeriesList"
 * extra in an expandable tree with a pinned header, wiring SeriesListAdapter and
 * ListScrollController to each other. requestCarModelYears loads the model years of one series,
 * and a RESULT_OK returned under request code 102 is forwarded to the caller before the screen
 * closes.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.client.adapter.ListScrollController;
import com.sohu.auto.buyautoforagencyer.content.client.adapter.SeriesListAdapter;
import com.sohu.auto.buyautoforagencyer.content.view.IphoneTreeView;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.db.CarModelDbHelper;
import com.sohu.auto.buyautoforagencyer.model.CarBrandGroup;
import com.sohu.auto.buyautoforagencyer.request.ModelsRequest;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;
import com.sohu.auto.core.network.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择意向车型
 */
public class IntentCarSeriesActivity extends BaseActivity{
	/**
	 * Only child results with this code are forwarded in onActivityResult.
	 */
	private final int requestCode=102;
	
	private IphoneTreeView seriesTreeView;
	private ListScrollController indexAdapter;
	
	/**
	 * 车型数据库操作助手
	 */
	private CarModelDbHelper dataHelper;
	private SeriesListAdapter seriesAdapter;
	Handler handler = new Handler(new SeriesHandler(this));
	
	List seriesList;

	/**
	 * Requests by carModel.id; the success callback also keeps carModel, so the series is at hand
	 * when the years arrive.
	 */
	static void requestCarModelYears(IntentCarSeriesActivity activity, CarBrandGroup carModel) {
		RequestManager.getInstance().execute(new ModelsRequest(carModel.id),
				new SeriesModelSelectCallback(activity, carModel), new SeriesErrorCallback(activity));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			// this.requestCode is the field value 102, because the parameter shadows it.
			if (requestCode == this.requestCode) {
				setResult(RESULT_OK, data);
				finish();
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_car_series);
		// 初始化视图
		View headView = LayoutInflater.from(this.context).inflate(
				R.layout.adapter_search_brand_result_group, null);
		seriesTreeView = (IphoneTreeView) findViewById(R.id.seriesListView);
		// The controller is created before the adapter and receives it afterwards through
		// setExpandableAdapter, because each needs the other.
		indexAdapter = new ListScrollController(context, seriesTreeView);
		
		// The header height is 25 dp converted to pixels for this screen.
		seriesTreeView.setHeaderView(headView, AppUtils.dpToPx(this.context, 25));
		dataHelper = CarModelDbHelper.getInstance(context);
		
		//接收传递过来的车型列表
		seriesList = (ArrayList) getSerializableIntentExtra("carSeriesList");
		
		TitleBarView titleBar = (TitleBarView) findViewById(R.id.titleNavBarView);
		titleBar.setCenterView("选择车型",null,null);
		titleBar.setLeftButton("返回", new SeriesCloseListener(this));
		seriesAdapter = new SeriesListAdapter(this.context, seriesList,indexAdapter,seriesTreeView);
		indexAdapter.setExpandableAdapter(seriesAdapter);
		seriesTreeView.setOnChildClickListener(new SeriesChildClickListener(this));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	

}
