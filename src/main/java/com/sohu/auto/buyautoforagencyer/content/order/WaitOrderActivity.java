/*
 * Lists pending orders in a pull-to-refresh list that loads pages of 8 using the query in
 * paramBean. loadOrders and the static helpers send OrderListRequest2 with different callback
 * objects for first load, load-more and refresh, and requestOrderAction asks for a count of new
 * orders. A removed order is dropped locally by two routes, a result for request 200 or an
 * "orderPosition" preference, and each route also lowers totalNum. The list, query, total and last
 * update time survive recreation through the saved-state bundle.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullMode;
import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyautoforagencyer.model.OrderDetail;
import com.sohu.auto.buyautoforagencyer.model.OrderQuery;
import com.sohu.auto.buyautoforagencyer.content.order.adapter.WaitOrderAdapter;
import com.sohu.auto.buyautoforagencyer.agency.api.NewOrderCountRequest;
import com.sohu.auto.buyautoforagencyer.agency.api.OrderListRequest2;
import com.sohu.auto.core.network.RequestManager;

import java.util.ArrayList;

/**
 * 类描述：订单-待打造（待备货）
 */
public class WaitOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 订单总数
     */
    public static int totalNum = 0;
    /**
     * 刷新状态绑定的文本
     */
    TextView newCountText;


    LinearLayout backgroundLayout;
    PullToRefreshListView listView;

    LinearLayout emptyLayout;
    private SharedPreferences prefs;
    long lastUpdateMillis;
    long lastUpdateMillis2;
    String orderIdParam;
    WaitOrderAdapter orderAdapter;
    /**
     * Query for the next request. Its page fields are reset before every first-page load.
     */
    OrderQuery paramBean = new OrderQuery();
    ArrayList<OrderDetail> orderList = new ArrayList<OrderDetail>();
    /**
     * Stays true until markFirstLoadDone is called, and until then onResume does not reload an
     * empty list.
     */
    boolean firstLoad = true;

    /**
     * appending is handed to both the success callback and the error callback.
     */
    private void loadOrders(boolean appending) {
        RequestManager.getInstance().execute(new OrderListRequest2(paramBean), new WaitPageCallback(this, appending),
                new WaitPageErrorCallback(this, appending));
    }

    static void markFirstLoadDone(WaitOrderActivity activity) {
        activity.firstLoad = false;
    }

    /**
     * Reuses the current paramBean as it is, with refresh callbacks instead of the paging ones.
     */
    static void refreshOrders(WaitOrderActivity activity) {
        RequestManager.getInstance().execute(new OrderListRequest2(activity.paramBean),
                new NewOrdersCallback(activity), new WaitErrorCallback(activity));
    }

    static void loadMoreOrders(WaitOrderActivity activity) {
        activity.loadOrders(true);
    }

    /**
     * 请求订单刷新状态
     */
    public final void requestOrderAction(String tab, String time) {
        RequestManager.getInstance().execute(new NewOrderCountRequest(tab, time),
                new WaitCountCallback(this),
                new WaitFailCallback(this));

    }

    Handler handler = new WaitOrderHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                if (resultCode == RESULT_OK) {
                    // orderPosition must be an index into the current orderList; -1 or a missing
                    // extra removes nothing.
                    int orderPosition = data.getIntExtra("orderPosition", -1);
                    if (orderPosition >= 0) {
                        orderList.remove(orderPosition);
                        // totalNum is static, so every instance of this activity shares the count.
                        totalNum--;

                        // Removing the last row switches to the empty layout instead of notifying
                        // the adapter.
                        if (orderList.size() == 0) {
                            backgroundLayout.setBackgroundDrawable(null);
                            listView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            orderAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_empty_LL:
                // Tapping the empty layout retries the first page with the same query settings as
                // onCreate.
                this.paramBean.pageIndex = "0";
                this.paramBean.lastOrderId = "0";
                this.paramBean.offset = String.valueOf(this.orderList.size());
                this.paramBean.pageSize = "8";
                loadOrders(false);
                lastUpdateMillis = System.currentTimeMillis();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_wait);
        newCountText = (TextView) findViewById(R.id.order_new_count);
        backgroundLayout = (LinearLayout) findViewById(R.id.order_bg_ll);
        emptyLayout = (LinearLayout) findViewById(R.id.order_empty_LL);
        emptyLayout.setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.order_listView);
        // PullMode.BOTH allows pulling from both ends, and WaitPullListener receives those events.
        listView.setMode(PullMode.BOTH);
        ListView realView = (ListView) listView.getRefreshableView();
        // A transparent divider with zero height removes the lines between rows.
        realView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        realView.setDividerHeight(0);
        listView.setOnItemClickListener(new WaitItemClickListener(this));
        listView.setOnRefreshListener(new WaitPullListener(this));
        // 恢复上次的订单列表
        if (savedInstanceState != null) {
            // Restores what onSaveInstanceState wrote under the same keys.
            if (savedInstanceState.getSerializable("waitDetailLists") != null) {
                orderList = (ArrayList<OrderDetail>) savedInstanceState.getSerializable("waitDetailLists");
            }
            if (savedInstanceState.getSerializable("paramBean") != null) {
                paramBean = (OrderQuery) savedInstanceState.getSerializable("paramBean");
            }
            if (savedInstanceState.getInt("waitTotalNum") >= 0) {
                totalNum = savedInstanceState.getInt("waitTotalNum");
            }
            if (savedInstanceState.getLong("lastUpdateMillisecond") > 0) {
                lastUpdateMillis = savedInstanceState.getLong("lastUpdateMillisecond");
            }
        }
        paramBean.manId = app.manId;
        paramBean.pageIndex = "0";
        paramBean.lastOrderId = "0";
        // offset counts the rows already held, so after restoring 8 rows the request starts at
        // offset "8"; with no rows it is "0".
        paramBean.offset = String.valueOf(orderList.size());
        paramBean.pageSize = "8";
        loadOrders(false);
        // lastUpdateMillis is the start time of the latest full reload.
        lastUpdateMillis = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (orderList == null || orderList.size() == 0) {
            // An empty list is reloaded on resume only after the first load has finished and while
            // the empty layout is hidden, meaning the last result did not already show the empty
            // state.
            if (!firstLoad && emptyLayout.getVisibility() == View.GONE) {
                orderList = new ArrayList<OrderDetail>();
                paramBean.manId = app.manId;
                paramBean.pageIndex = "0";
                paramBean.lastOrderId = "0";
                paramBean.offset = String.valueOf(orderList.size());
                paramBean.pageSize = "8";
                loadOrders(false);
                lastUpdateMillis = System.currentTimeMillis();
            }
        }
        prefs = app.getPreferences();
        // 删除订单
        int position = prefs.getInt("orderPosition", -1);
        if (position >= 0) {
            orderList.remove(position);
            totalNum--;
            if (orderList.size() == 0) {
                backgroundLayout.setBackgroundDrawable(null);
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                orderAdapter.notifyDataSetChanged();
            }
            // Resetting the key to -1 with commit() makes the removal happen once and not again on
            // the next resume.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("orderPosition", -1);
            editor.commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putSerializable("waitDetailLists", orderList);
        outState.putInt("waitTotalNum", totalNum);
        outState.putSerializable("paramBean", paramBean);
        outState.putLong("lastUpdateMillisecond", lastUpdateMillis);
    }
}
