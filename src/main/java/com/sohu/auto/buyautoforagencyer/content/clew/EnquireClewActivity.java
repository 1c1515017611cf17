/*
 * Lists inquiry leads in a pull-to-refresh list, one page at a time, using CustomerListRequest
 * with the app's manId. reloadFirstPage resets to page 1, and loadPage fetches a given page; each
 * uses its own pair of callbacks that hold the activity. The firstLoad flag stays true until
 * updateEmptyState runs, and onResume reloads only after that has happened. usrInfos, users and
 * currentPage are saved across recreation and restored in onCreate before the first request.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.protocol.api.ClewOperateRequest;
import com.sohu.auto.buyautoforagencyer.api.CustomerListRequest;
import com.sohu.auto.buyautoforagencyer.api.CustomerSearchRequest;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullMode;
import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyautoforagencyer.content.clew.clueList.EnquireClueAdapter;
import com.sohu.auto.buyautoforagencyer.model.BrandGroup;
import com.sohu.auto.buyautoforagencyer.model.CategoryGroup;
import com.sohu.auto.buyautoforagencyer.model.UserInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 询问线索
 */
public class EnquireClewActivity extends BaseActivity implements View.OnClickListener {
    PullToRefreshListView listView;
    View emptyView;
    ProgressBar progressBar;
    EnquireClueAdapter clewAdapter;
    /**
     * users and usrInfos are serialized in onSaveInstanceState and restored in
     * restoreInstanceState.
     */
    CategoryGroup users = new CategoryGroup();
    ArrayList<BrandGroup> usrInfos = new ArrayList<BrandGroup>();

    Handler handler = new Handler(new EnquireClewHandler(this));

    /**
     * This is the page size for reloadFirstPage; loadPage passes the literal "10", which matches
     * it.
     */
    private final int pageSize = 10;

    /**
     * Pages are numbered from 1 and the field is set before each request is sent.
     */
    int currentPage = 1;

    /**
     * Nothing in this file sets firstLoad back to true, so it only guards the period before the
     * first reply.
     */
    boolean firstLoad = true;


    static void loadPage(EnquireClewActivity activity, int page) {
        // currentPage moves to the requested page before the reply arrives. Replies go to the More
        // callbacks, not the ones used by reloadFirstPage.
        activity.currentPage = page;
        activity.progressBar.setVisibility(View.VISIBLE);
        CustomerListRequest request = new CustomerListRequest(activity.app.manId,
                String.valueOf(activity.currentPage), "10");
        RequestManager.getInstance().execute(request,
                new EnquireClewMoreCallback(activity),
                new EnquireClewMoreErrorCallback(activity));
    }

    static void operateClew(EnquireClewActivity activity, UserInfo userInfo) {
        activity.progressBar.setVisibility(View.VISIBLE);
        // The lead's infoId, id and flag are sent along with the manager id.
        ClewOperateRequest request = new ClewOperateRequest(activity.app.manId,
                userInfo.infoId, userInfo.id, userInfo.flag);
        RequestManager.getInstance().execute(request, new EnquireClewOperateCallback(activity));
    }

    final void openBrandGroup(BrandGroup clue) {
        // brandName holds the lead's usrId
        RequestManager.getInstance().execute(new CustomerSearchRequest(app.manId, clue.brandName, null, null),
                new EnquireClewDetailCallback(this));
    }

    final void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    final void reloadFirstPage() {
        progressBar.setVisibility(View.VISIBLE);
        // The page is reset to 1, and the list and error callbacks receive the reply.
        currentPage = 1;
        CustomerListRequest request = new CustomerListRequest(app.manId,
                String.valueOf(currentPage), String.valueOf(pageSize));
        RequestManager.getInstance().execute(request,
                new EnquireClewListCallback(this),
                new EnquireClewErrorCallback(this));
    }

    static void clearFirstLoad(EnquireClewActivity activity) {
        activity.firstLoad = false;
    }

    // Shows the empty view when there is nothing to list; the first reply ends the first load
    final void updateEmptyState() {
        // A non-empty list leaves both views' visibility unchanged.
        if (usrInfos.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        clearFirstLoad(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clew_enquire);

        emptyView = findViewById(R.id.emptyLayout);
        emptyView.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.clew_accurate_pb);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // Pulling from either end reaches EnquireClewRefreshListener.
        listView.setMode(PullMode.BOTH);

        ListView listview = (ListView) listView.getRefreshableView();
        Drawable out = getResources().getDrawable(R.drawable.divider);
        listview.setDivider(out);
        listview.setDividerHeight(1);
        listview.setSelector(R.drawable.list_selector_pressed_xml);

        listView.setOnItemClickListener(new EnquireClewItemClickListener(this));
        listView.setOnRefreshListener(new EnquireClewRefreshListener(this));

        // firstLoad starts true and is not restored, so onCreate always reloads page 1, even after
        // recreation.
        restoreInstanceState(savedInstanceState);

        if (firstLoad) {
            reloadFirstPage();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics receive the parent activity from getParent rather than this one; onPause does
        // the same.
        MobclickAgent.onResume(this.getParent());
        // The enquireClueChanged flag, set by a call from the list, is consumed here. Reloads wait
        // until the first load has cleared firstLoad.
        if (app.enquireClueChanged && !firstLoad) {
            reloadFirstPage();
            app.enquireClueChanged = false;
        } else if ((usrInfos == null || usrInfos.size() == 0) && !firstLoad) {
            if (emptyView.getVisibility() == View.GONE) {
                reloadFirstPage();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this.getParent());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in restoreInstanceState.
        outState.putSerializable("mUsrInfos", usrInfos);
        outState.putSerializable("mUsers", users);
        outState.putInt("mCurPage", currentPage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emptyLayout:
                // Tapping the empty view retries the first page.
                reloadFirstPage();
                break;
        }
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.getSerializable("mUsrInfos") != null) {
                usrInfos = (ArrayList) savedInstanceState.getSerializable("mUsrInfos");
            }
            if (savedInstanceState.getSerializable("mUsers") != null) {
                users = (CategoryGroup) savedInstanceState.getSerializable("mUsers");
            }
            // getInt returns 0 for a missing key, which passes this check and sets currentPage to
            // 0.
            if (savedInstanceState.getInt("mCurPage") >= 0) {
                currentPage = savedInstanceState.getInt("mCurPage");
            }
        }
    }
}
