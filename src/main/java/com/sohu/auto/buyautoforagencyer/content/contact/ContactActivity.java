/*
 * Shows the contact list screen. onCreate wires the title-bar buttons, a centre title view that
 * opens a sort popup, and the list's click, long-click and pull-to-refresh listeners, then starts
 * the first load. loadContacts spins the refresh button and sends a ClientSortRequest with the
 * current filterType, passing this activity to separate success and error callbacks. The static
 * helpers take the activity as an explicit argument, which lets those helper classes reach its
 * fields. Reloads also happen in three other places: onResume checks the app-wide clueListChanged
 * flag, an empty list and the "synchronizeContact" preference; onActivityResult reloads on request
 * code 101 with RESULT_OK.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.api.client.ClientDetailRequest;
import com.sohu.auto.buyautoforagencyer.api.client.ClientSortRequest;
import com.sohu.auto.buyautoforagencyer.lead.request.OpFlagRequest;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyautoforagencyer.content.client.ClientActivity;
import com.sohu.auto.buyautoforagencyer.content.contact.adapter.ContactListAdapter;
import com.sohu.auto.buyautoforagencyer.content.view.CustomRefreshButton;
import com.sohu.auto.buyautoforagencyer.content.view.ScreenOpenListener;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.dialog.ToastManager;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 通讯录中心.
 */
public class ContactActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate from app.getPreferences(). onResume reads "synchronizeContact" from it
     * and markClewShown writes "synchronizeClew" to it, so both depend on onCreate having run
     * first.
     */
    private SharedPreferences prefs;
    RelativeLayout clientLayout;
    TitleBarView titleBar;
    CustomRefreshButton refreshButton;
    PullToRefreshListView listView;
    View emptyView;

    /**
     * 过滤类型
     */
    String filterType = "0";
    PopupWindow popupWindow;
    ContactListAdapter adapter;
    /**
     * Raw list whose elements deleteContact casts to ClientInfo. onResume treats null and size 0
     * the same way.
     */
    ArrayList contacts;
    ToastManager progressDialog;

    /**
     * 是否是首次加载.
     */
    boolean initialLoad = true;

    /**
     * 是否需要设置线索同步标记.
     */
    boolean clewPending = false;

    /**
     * 设置线索同步标记.
     */
    final void markClewShown() {
        // Writes only while clewPending is set, then clears it. Several calls after one pending
        // mark therefore commit the preference once.
        if (clewPending) {
            // commit() writes synchronously and returns only after the write finishes.
            prefs.edit().putBoolean("synchronizeClew", true).commit();
            clewPending = false;
        }
    }

    /**
     * The handler is built with this activity and keeps a reference to it for as long as the
     * handler lives.
     */
    Handler handler = new ContactActivityHandler(this);

    /**
     * position must be a valid index into contacts when this runs. The same position is passed on
     * to ContactDeleteSuccessCallback.
     */
    static void deleteContact(ContactActivity activity, int position) {
        // Sends flag "-2" for the client at position. The element is read and cast before the
        // request is queued, so a wrong index or a non-ClientInfo element throws here and nothing
        // is sent.
        RequestManager.getInstance().execute(
                new OpFlagRequest(activity.app.manId,
                        ((ClientInfo) activity.contacts.get(position)).clientId, "-2"),
                new ContactDeleteSuccessCallback(activity, position));
    }

    static void showPopup(ContactActivity activity, View view) {
        // The fourth argument makes the popup focusable, so it takes key and touch input away from
        // the activity while it is shown.
        activity.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        activity.popupWindow.setOnDismissListener(new ContactActivityPopupDismissListener(activity));
        activity.popupWindow.setTouchable(true);
        // A colour of 0 gives a fully transparent, non-null background.
        activity.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        activity.popupWindow.setAnimationStyle(R.style.popup_anim);
        // location receives clientLayout's window coordinates; only the y value at index 1 is
        // used.
        int[] location = new int[2];
        activity.clientLayout.getLocationInWindow(location);
        // 弹出框显示在标题栏下方居中位置
        activity.popupWindow.showAtLocation(activity.clientLayout, Gravity.TOP | Gravity.LEFT,
                activity.titleBar.getWidth() / 2 - AppUtils.dpToPx(activity, 85),
                location[1] + activity.titleBar.getHeight() - AppUtils.dpToPx(activity, 14));
    }

    /**
     * Uses Toast directly. updateClewPrompt uses the shared ToastManager instead.
     */
    static void showMessage(ContactActivity activity, String message) {
        Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
    }

    static void openContactDetail(ContactActivity activity, String keyword) {
        RequestManager.getInstance().execute(new ClientDetailRequest(keyword, activity.app.manId),
                new ContactDetailLoadCallback(activity, keyword));
    }

    /**
     * 加载通讯录数据.
     */
    final void loadContacts() {
        // Every reload path (onCreate, onResume, onClick, onActivityResult) goes through here, so
        // the refresh animation always starts before the request is queued.
        refreshButton.startRefresh();
        // filterType is sent unchanged; its default is "0".
        ClientSortRequest request = new ClientSortRequest(app.manId, filterType);
        ContactListLoadCallback callback = new ContactListLoadCallback(this);
        RequestManager.getInstance().execute(request, callback, new ContactListErrorCallback(this));
    }

    static void resetLoadingState(ContactActivity activity) {
        // Until this runs, onResume skips both of its reload branches, so only onCreate starts the
        // first load.
        activity.initialLoad = false;
    }

    static void updateClewPrompt(ContactActivity activity) {
        // Created lazily once and then reused. onDestroy hides it only if it was created.
        if (activity.progressDialog == null) {
            activity.progressDialog = new ToastManager(activity.context);
        }
        activity.progressDialog.showToast("完成更新");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with request code 101 leads to a reload; every other result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    loadContacts();
                    // The clew flag is committed as soon as the reload is queued, not when the
                    // reload completes.
                    markClewShown();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only the empty layout is handled, and onCreate registers this listener on that view
        // alone.
        switch (v.getId()) {
        // 数据加载异常的时候重新加载通讯录
            case R.id.emptyLayout:
                loadContacts();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        prefs = app.getPreferences();
        clientLayout = (RelativeLayout) findViewById(R.id.client_rl);
        titleBar = (TitleBarView) findViewById(R.id.client_tbv);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        emptyView = findViewById(R.id.emptyLayout);
        emptyView.setOnClickListener(this);

        // 标题栏按钮
        titleBar.setRightButton("刷新", -1, new ContactActivityRefreshClickListener(this));
        titleBar.setLeftButton("客户", new ScreenOpenListener(this, ClientActivity.class));

        // 标题栏中心
        View titleView = View.inflate(this, R.layout.client_title_view, null);
        titleView.setOnClickListener(new ContactSortPopupClickListener(this, titleView));
        titleBar.setCenterView(null, titleView, new ContactActivityIgnoreClickListener(this));

        // 标题栏刷新按钮
        refreshButton = new CustomRefreshButton(context);
        refreshButton.setOnClickListener(new ContactActivityRetryClickListener(this));
        titleBar.setRightView(refreshButton, new ContactActivityEmptyClickListener(this));

        listView.setOnItemClickListener(new ContactListItemClickListener(this));
        ((ListView) listView.getRefreshableView()).setOnItemLongClickListener(new ContactListItemLongClickListener(
                this));
        listView.setOnRefreshListener(new ContactPullRefreshListener(this));
        // initialLoad is true on a new instance, so this branch starts the first load.
        if (initialLoad) {
            loadContacts();
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the shared toast before the activity is torn down.
        if (progressDialog != null) {
            progressDialog.hideToast();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume for session tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The flag is cleared only after a reload is queued, so each change is consumed once.
        // While initialLoad is still true the flag stays set for a later resume.
        if (app.clueListChanged && !initialLoad) {
            loadContacts();
            app.clueListChanged = false;
        } else if ((contacts == null || contacts.size() == 0) && !initialLoad
                && emptyView.getVisibility() == View.GONE) {
            // Reloads an empty list only when the empty layout is GONE. When that layout is
            // visible, tapping it reloads through onClick instead.
            loadContacts();
        }

        // This check is independent of the branches above, so one resume can queue two
        // loadContacts calls. The preference is reset after queuing.
        if (prefs.getBoolean("synchronizeContact", false)) {
            loadContacts();
            prefs.edit().putBoolean("synchronizeContact", false).commit();
        }
    }
}
