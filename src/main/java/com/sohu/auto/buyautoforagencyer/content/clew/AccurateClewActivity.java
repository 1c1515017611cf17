/*
 * Lists the user's clews in a pull-to-refresh list, ten per page, fetched by AgencyerListRequest
 * for app.manId. Page loads, deletes, customer linking and detail lookups are sent through
 * RequestManager. Each request gets listener objects that hold this activity and call back into
 * its static helpers and fields such as curPage, usrInfos and firstLoad. A tap on the empty layout
 * retries loading, and onResume reloads when the app flag marks a change. usrInfos, users and
 * curPage are kept across recreation through the saved-instance bundle.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullMode;
import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyautoforagencyer.content.clew.clueList.AccurateClueAdapter;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.ClewInfo;
import com.sohu.auto.buyautoforagencyer.model.ConfigItem;
import com.sohu.auto.buyautoforagencyer.model.SeriesGroup;
import com.sohu.auto.buyautoforagencyer.api.AgencyerListRequest;
import com.sohu.auto.buyautoforagencyer.api.AgencyerSearchRequest;
import com.sohu.auto.buyautoforagencyer.protocol.clew.ClewCustomerRequest;
import com.sohu.auto.buyautoforagencyer.protocol.clew.ClewDeleteRequest;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class AccurateClewActivity extends BaseActivity implements View.OnClickListener {
    private TitleBarView titleBarView;
    PullToRefreshListView listView;
    View emptyView;
    AccurateClueAdapter backListener;

    /**
     * Built in the constructor with a callback object holding this activity, so it is tied to the
     * thread that creates the activity.
     */
    Handler handler;

    /**
     * users and usrInfos are written to the saved-state bundle; usrInfos also decides, in
     * updateEmptyState and onResume, whether the list counts as empty.
     */
    SeriesGroup users = new SeriesGroup();
    ArrayList<ConfigItem> usrInfos = new ArrayList<ConfigItem>();

    private final int pageSize = 10;
    int curPage = 1;
    /**
     * Stays true until markLoaded runs; while it is true, onResume ignores both the change flag
     * and the empty-list reload.
     */
    boolean firstLoad = true;

    public AccurateClewActivity() {
        handler = new Handler(new AccurateClewHandler(this));
    }

    /**
     * Sets curPage before sending, so the request carries the page asked for: page 3 sends "3" and
     * "10" as strings, with both numbers turned into strings by concatenation.
     */
    static void loadPage(AccurateClewActivity activity, int page) {
        activity.curPage = page;
        RequestManager.getInstance().execute(new AgencyerListRequest(activity.app.manId, activity.curPage + "", activity.pageSize + ""),
                                            new AccurateClewFirstPageListener(activity), new AccurateClewResponse(activity));
    }

    // Asks before deleting; the message depends on whether the customer was already called
    static void confirmDelete(AccurateClewActivity activity, ConfigItem clew) {
        // A null or empty clientId (configUnit) counts as never called. A non-numeric value makes
        // parseInt throw.
        String message = !TextUtils.isEmpty(clew.configUnit) && Integer.parseInt(clew.configUnit) > 0
                ? "已呼叫过该客户，\n删除后请在“客户管理”中查找"
                : "未呼叫过该客户，\n删除后将失去该线索，\n是否确认删除？";
        DialogUtils.showPromptDialog(activity.getParent(), message, "取消", "确定", null,
                new AccurateClewItemActionListener(activity, clew));
    }

    final void showMessage(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the clew's configValue and configUnit with the user id, and the item listener is given
     * the same clew object.
     */
    static void deleteClew(AccurateClewActivity activity, ConfigItem clew) {
        RequestManager.getInstance().execute(new ClewDeleteRequest(activity.app.manId, clew.configValue, clew.configUnit),
                                            new AccurateClewItemListener(activity, clew));
    }

    /**
     * Always restarts from page 1; unlike loadPage, it passes an error listener and a trailing
     * null to execute.
     */
    final void loadFirstPage() {
        curPage = 1;
        RequestManager.getInstance().execute(new AgencyerListRequest(app.manId, curPage + "", pageSize + ""),
                                            new AccurateClewPageListener(this), new AccurateClewErrorResponse(this), null);
    }

    static void relateCustomer(AccurateClewActivity activity, ClewInfo clew) {
        RequestManager.getInstance().execute(new ClewCustomerRequest(activity.app.manId, clew.clientId, clew.callCount),
                                            new AccurateClewCustomerListener(activity, clew));
    }

    /**
     * Looks the item up by its configValue with the other two search arguments null; the reply
     * goes to AccurateClewDataListener.
     */
    final void gotoClewDetail(ConfigItem item) {
        RequestManager.getInstance().execute(new AgencyerSearchRequest(app.manId, item.configValue, null, null),
                                            new AccurateClewDataListener(this));
    }

    static void markLoaded(AccurateClewActivity activity) {
        activity.firstLoad = false;
    }

    // Shows the empty view when there is nothing to list; the first reply ends the first load
    final void updateEmptyState() {
        // This branch only ever shows the empty view; a non-empty list leaves both visibilities
        // untouched.
        if (usrInfos.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        markLoaded(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.emptyLayout:
            loadFirstPage();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clew_accurate);
        titleBarView = (TitleBarView) findViewById(R.id.titleBarView);
        titleBarView.setCenterView("线索", null, null);

        emptyView = findViewById(R.id.emptyLayout);
        emptyView.setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.listView);
        listView.setMode(PullMode.BOTH);
        ListView list = (ListView) listView.getRefreshableView();
        list.setDivider(getResources().getDrawable(R.drawable.divider));
        list.setDividerHeight(1);
        list.setSelector(R.drawable.list_selector_pressed_xml);
        list.setOnItemLongClickListener(new AccurateClewLongClickListener(this, list));
        listView.setOnItemClickListener(new AccurateClewItemClickListener(this));
        listView.setOnRefreshListener(new AccurateClewPullListener(this));

        // Restores state only from the keys written in onSaveInstanceState. getInt returns 0 for a
        // missing key, which passes the >= 0 test, so curPage becomes 0 in that case.
        if (savedInstanceState != null) {
            if (savedInstanceState.getSerializable("mUsrInfos") != null) {
                usrInfos = (ArrayList) savedInstanceState.getSerializable("mUsrInfos");
            }
            if (savedInstanceState.getSerializable("mUsers") != null) {
                users = (SeriesGroup) savedInstanceState.getSerializable("mUsers");
            }
            if (savedInstanceState.getInt("mCurPage") >= 0) {
                curPage = savedInstanceState.getInt("mCurPage");
            }
        }
        // On a new instance firstLoad is still true here, so the first page is requested, and
        // loadFirstPage resets curPage to 1 even after a restore.
        if (firstLoad) {
            loadFirstPage();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(getParent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(getParent());
        // A call from the list sets app.accurateClueChanged. The flag is honoured only after the
        // first load has finished, and it is cleared once the reload is sent.
        if (app.accurateClueChanged && !firstLoad) {
            loadFirstPage();
            app.accurateClueChanged = false;
        } else {
            // Reloads when the first load is done, the list holds nothing and the empty view is
            // hidden, for example when usrInfos has 0 items while emptyView is GONE.
            boolean condition = (usrInfos == null || usrInfos.size() == 0) && (!firstLoad) && (emptyView.getVisibility() == View.GONE);
            if (condition) {
                loadFirstPage();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putSerializable("mUsrInfos", usrInfos);
        outState.putSerializable("mUsers", users);
        outState.putInt("mCurPage", curPage);
    }
}
