/*
 * Lists the dealer's completed orders (query state "1") in a pull-up list and loads them eight at
 * a time. The offset of each request is the number of orders already held. onCreate restores the
 * list, the query and the total from saved state, then asks for the next page. Results come back
 * through callbacks built with this activity and the shouldScrollDown flag. Those callback classes
 * use the static helpers to clear firstLoad and to load more. An order removed on another screen
 * is dropped here in one of two ways: through result code 110, or through a "doneOrderPosition"
 * preference read in onResume.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.agency.api.OrderListRequest;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullMode;
import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyautoforagencyer.content.order.adapter.DoneOrderAdapter;
import com.sohu.auto.buyautoforagencyer.model.OrderQuery;
import com.sohu.auto.core.network.RequestManager;

import java.util.ArrayList;

public class DoneOrderActivity extends BaseActivity implements View.OnClickListener {

	PullToRefreshListView listView;
	LinearLayout emptyLayout;

	LinearLayout backgroundLayout;

	/**
	 * Holds the loaded orders. Its size doubles as the offset of the next page request.
	 */
	ArrayList doneOrders = new ArrayList();
	DoneOrderAdapter adapter;
	Handler handler = new DoneOrderHandler(this);
	OrderQuery paramBean = new OrderQuery();// 请求参数
	/**
	 * Cleared only through setFirstLoadDone. onResume reloads an empty list only after that has
	 * happened.
	 */
	boolean firstLoad = true;// 是否首次加载
	private SharedPreferences prefs;
	/**
	 * Total order count. It drops by one for each order removed locally.
	 */
	int totalNum;

	static void setFirstLoadDone(DoneOrderActivity activity) {
		activity.firstLoad = false;
	}

	static void loadMoreOrders(DoneOrderActivity activity) {
		// Reuses paramBean unchanged, so the offset must already point past the loaded orders.
		activity.loadOrders(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) { // 响应每个Activity的请求
		case 110:
			if (resultCode == RESULT_OK) { // 删除数据并更新
				// The default of -1 means there is nothing to remove. The index must match the
				// current list, because remove shifts every later item down by one.
				int position = data.getIntExtra("orderPosition", -1);
				if (position >= 0) {// 通知listview删除该数据
					doneOrders.remove(position);
					totalNum--;
					if (doneOrders.size() == 0) {// 列表为空时显示空视图
						// The empty state hides the list and shows emptyLayout. A tap on that
						// layout runs onClick, which requests the orders again.
						backgroundLayout.setBackgroundDrawable(null);
						listView.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
					} else {
						adapter.notifyDataSetChanged();
					}
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_empty_LL:
			paramBean.manId = app.manId;
			paramBean.state = "1";
			// With an empty list the offset is "0", so this asks for the first page.
			paramBean.offset = String.valueOf(doneOrders.size());
			paramBean.pageSize = "8";
			loadOrders(false);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 装载布局
		setContentView(R.layout.activity_order_done);
		// 初始化控件
		backgroundLayout = (LinearLayout) findViewById(R.id.order_bg_ll);
		emptyLayout = (LinearLayout) findViewById(R.id.order_empty_LL);
		emptyLayout.setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.order_listView);
		listView.setMode(PullMode.PULL_UP_TO_REFRESH);
		ListView dataView = (ListView) listView.getRefreshableView();
		dataView.setDivider(new ColorDrawable(0));
		dataView.setDividerHeight(0);
		listView.setOnItemClickListener(new DoneItemClickListener(this));
		listView.setOnRefreshListener(new DonePullListener(this));
		// 初始化变量
		if (savedInstanceState != null) {
			if (savedInstanceState.getSerializable("doneDetailLists") != null) {
				doneOrders = (ArrayList) savedInstanceState.getSerializable("doneDetailLists");
			}
			if (savedInstanceState.getSerializable("doneDetailLists") != null) {
				paramBean = (OrderQuery) savedInstanceState.getSerializable("paramBean");
			}
			// Bundle.getInt returns 0 for a missing key, so this check also passes when no total
			// was saved.
			if (savedInstanceState.getInt("doneTotalNum") >= 0) {
				totalNum = savedInstanceState.getInt("doneTotalNum");
			}
		}
		// 加载数据
		paramBean.manId = app.manId;
		paramBean.state = "1";
		paramBean.offset = String.valueOf(doneOrders.size());
		paramBean.pageSize = "8";
		loadOrders(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only when the list is empty, a load has finished, and the empty view is not
		// already shown. This keeps a list the server reported as empty from being requested on
		// every resume.
		if ((doneOrders == null || doneOrders.size() == 0)  && !firstLoad && emptyLayout.getVisibility() == View.GONE) {// 列表为空且非首次加载时重新加载
			doneOrders = new ArrayList();
			paramBean.manId = app.manId;
			paramBean.state = "1";
			paramBean.offset = String.valueOf(doneOrders.size());
			paramBean.pageSize = "8";
			loadOrders(false);
		}
		prefs = app.getPreferences();
		// Another screen stores the index of a removed order here. It is reset to -1 after
		// handling, so each removal is applied once.
		int p = prefs.getInt("doneOrderPosition", -1);
		if (p >= 0) {
			// 删除数据并更新
			doneOrders.remove(p);
			totalNum--;
			if (doneOrders.size() == 0) {// 列表为空时显示空视图
				backgroundLayout.setBackgroundDrawable(null);
				listView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				adapter.notifyDataSetChanged();
			}
			// preference 中清空该记录
			SharedPreferences.Editor edit = prefs.edit();
			edit.putInt("doneOrderPosition", -1);
			edit.commit();
		}
	}

	/**
	 * 拉取订单列表
	 */
	private void loadOrders(final boolean shouldScrollDown) {
		// Both callbacks get the same shouldScrollDown flag. Pull-to-load passes true and the
		// other loads pass false.
		RequestManager.getInstance().execute(new OrderListRequest(paramBean), new DonePageCallback(this, shouldScrollDown),
				new DoneOrderResultCallback(this, shouldScrollDown));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys are read back in onCreate when the activity is recreated.
		outState.putSerializable("doneDetailLists", doneOrders);
		outState.putInt("doneTotalNum", totalNum);
		outState.putSerializable("paramBean", paramBean);
	}
}
