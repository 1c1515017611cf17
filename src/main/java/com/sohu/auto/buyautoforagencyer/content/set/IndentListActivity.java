/*
 * Lists the dealer's completed verification orders in a pull-to-refresh list, seeded from the
 * "Order" and "total" intent extras. requestOrders and requestOrderDetail are static, take the
 * activity, and send requests through RequestManager. Page results go to IndentDataCallback with
 * the refresh flag, and detail results go to IndentOpenListener. The package-private fields
 * orders, page, total, adapter and listView are state shared with those listeners and callbacks.
 * setupAdapter binds a new adapter to whatever orders holds when it is called.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullMode;
import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyautoforagencyer.content.set.adapter.IndentAdapter;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.IndentInfo;
import com.sohu.auto.buyautoforagencyer.agency.api.DealerOrderListRequest;
import com.sohu.auto.buyautoforagencyer.agency.api.OfferDetailRequest;
import com.sohu.auto.core.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class IndentListActivity extends BaseActivity {
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    IndentAdapter adapter;
    /**
     * Raw list whose elements requestOrderDetail casts to IndentInfo.
     */
    ArrayList orders;
    
    PullToRefreshListView listView;
    
    private LinearLayout emptyLayout;
    private final int pageSize = 20;
    /**
     * Page number passed to requests, starting at 0; the first list shown comes from the intent
     * extras, not from a request.
     */
    int page = 0;
    int total;
    
    Handler handler = new Handler(new IndentMessageCallback(this));

    /**
     * 请求指定页的订单列表
     */
    static void requestOrders(IndentListActivity activity, int page, boolean refresh) {
        // Sends the app's man and dealer ids with the page number. The refresh flag only travels
        // to IndentDataCallback, and failures go to IndentErrorCallback.
        RequestManager.getInstance().execute(
                new DealerOrderListRequest(activity.app.manId, activity.app.dealerId, page),
                new IndentDataCallback(activity, refresh),
                new IndentErrorCallback(activity));
    }

    /**
     * 请求指定位置订单的详情
     */
    static void requestOrderDetail(IndentListActivity activity, int position) {
        // position must be a valid index into orders. Because the list is raw, each element must
        // be an IndentInfo or the cast throws.
        IndentInfo order = (IndentInfo) activity.orders.get(position);
        // Sends the chosen order's offerId and sysSource; the response goes to IndentOpenListener.
        RequestManager.getInstance().execute(
                new OfferDetailRequest(activity.app.manId, order.offerId, order.sysSource),
                new IndentOpenListener(activity));
    }

    final void setupAdapter() {
        // Builds a new adapter over the list orders holds now and binds it to the pull view,
        // replacing any earlier one.
        adapter = new IndentAdapter(context, orders);
        listView.setAdapter(adapter);
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_indent_list);
        // There is no try here. A missing "Order" extra makes orders.size() below throw, and a
        // missing "total" throws when the null Integer is unboxed.
        orders = (ArrayList) getSerializableIntentExtra("Order");
        total = (Integer) getSerializableIntentExtra("total");
        Context currentContext = this.context;

        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // BOTH enables pulling from the top and from the bottom of the list.
        listView.setMode(PullMode.BOTH);
        
        // The pull view wraps a ListView; the divider and selector are set on that inner list.
        ListView coustomListView = (ListView) listView.getRefreshableView();
        
        coustomListView.setDivider(getResources().getDrawable(R.drawable.divider));
        // Divider height is 1 pixel.
        coustomListView.setDividerHeight(1);
        coustomListView.setSelector(R.drawable.list_selector_pressed_xml);
        
        listView.setVisibility(View.VISIBLE);
        emptyLayout = (LinearLayout) findViewById(R.id.indent_list_empty);
        emptyLayout.setVisibility(View.GONE);
        listView.setOnRefreshListener(new IndentRefreshListener(this));
        listView.setOnItemClickListener(new IndentPositionListener(this));
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titleNavBarView);
        titleBarView.setCenterView("已完成的验证", null, null);
        titleBarView.setLeftButton("返回", new IndentFinishListener(this));
        // The adapter is bound before the empty check, so it exists even when the empty layout is
        // shown.
        setupAdapter();
        // With no orders, the list is hidden and the empty layout is shown instead.
        if( orders.size() == 0 ){
        	listView.setVisibility(View.GONE);
        	emptyLayout.setVisibility(View.VISIBLE);
        }
       
    }
}
