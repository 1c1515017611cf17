/*
 * Lead list screen with two radio tabs in the title bar: waiting (state 1) and done (state 2).
 * Each tab loads an OpStateRequest for the app's manId, with opState "" or "0". Replies go to
 * callback objects built with this activity, and a NewClewHandler processes the handler's
 * messages. The pull-to-refresh list takes turns with emptyView. Results from the remark screen, a
 * synchronizeClew preference, or an empty list on resume all trigger a reload of the current tab.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyautoforagencyer.content.clew.clueList.ContactListAdapter;
import com.sohu.auto.buyautoforagencyer.content.view.CustomRefreshButton;
import com.sohu.auto.buyautoforagencyer.content.view.ScreenOpenListener;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.lead.request.ClientQueryRequest;
import com.sohu.auto.buyautoforagencyer.lead.request.OpFlagRequest;
import com.sohu.auto.buyautoforagencyer.lead.request.OpStateRequest;
import com.sohu.auto.buyautoforagencyer.model.ClewSummary;
import com.sohu.auto.buyautoforagencyer.service.CompletionListener;

import java.util.ArrayList;

public class NewClewActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, CompletionListener {
	PullToRefreshListView listView;
	/**
	 * Created in the constructor so it is non-null before onCreate hands it to ContactListAdapter.
	 */
	ArrayList<ClewSummary> clewList;
	ContactListAdapter adapter;
	CustomRefreshButton refreshButton;

	private SharedPreferences prefs;

	private TitleBarView titleBar;
	private RadioButton waitRadio;
	private RadioButton doneRadio;
	/**
	 * Final ints with constant initializers are constant expressions, which lets loadClews use
	 * stateWait and stateDone as switch case labels.
	 */
	private final int stateWait = 1;
	private final int stateDone = 2;
	/**
	 * previousState keeps the tab that was current before the latest switch in onCheckedChanged.
	 */
	int currentState = stateWait;
	int previousState = currentState;
	View emptyView;

	Handler handler;

	/**
	 * 请求码
	 */
	private final int remarkRequestCode = 51;

	/**
	 * Stays true until a result has been shown through showClewList or updateEmptyState. onResume
	 * uses it to avoid reloading before the first result.
	 */
	private boolean firstLoad = true;

	/** 是否需要同步联系人 */
	boolean synchronizeContact = false;

	boolean pending = false;

	public NewClewActivity() {
		clewList = new ArrayList();

		// Built without an explicit Looper, so the handler belongs to the thread that constructs
		// the activity.
		handler = new Handler(new NewClewHandler(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_clew_new);

		prefs = app.getPreferences();

		titleBar = (TitleBarView) findViewById(R.id.titleBarView);

		View centerView = View.inflate(this, R.layout.clew_title_view, null);
		waitRadio = (RadioButton) centerView
				.findViewById(R.id.order_title_rb_wait);
		doneRadio = (RadioButton) centerView
				.findViewById(R.id.order_title_rb_done);
		// Checked before the listeners are attached, so no load starts here; the first load is the
		// explicit call at the end of onCreate.
		waitRadio.setChecked(true);
		waitRadio.setOnCheckedChangeListener(this);
		doneRadio.setOnCheckedChangeListener(this);
		titleBar.setCenterView(null, centerView, new NewClewNoopClickListener(
				this));

		// Every request path calls startRefresh on this button, so it must exist before the first
		// loadClews.
		refreshButton = new CustomRefreshButton(this.context);
		refreshButton.setOnClickListener(new NewClewRetryClickListener(this));

		titleBar.setRightView(refreshButton, new NewClewBlankClickListener(this));
		titleBar.setLeftButton("更多", new ScreenOpenListener(this, TabClewActivity.class));

		emptyView = this.findViewById(R.id.emptyLayout);
		emptyView.setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.listView);

		adapter = new ContactListAdapter(this.context, clewList);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NewClewItemClickListener(this));
		((ListView) listView.getRefreshableView()).setOnItemLongClickListener(
				new NewClewItemLongClickListener(this));

		this.listView.setOnRefreshListener(new NewClewRefreshListener(this));

		if (firstLoad) {
			loadClews(this.currentState, true);
		}
	}

	/**
	 * 按线索状态请求列表
	 */
	final void loadClews(final int state, final boolean showLoading) {
		// A state other than 1 or 2 matches no case and sends no request.
		switch (state) {
		case stateWait:
			this.requestClews(this.app.manId, "", showLoading);
			break;
		case stateDone:
			this.requestClews(this.app.manId, "0", showLoading);
		}
	}

	void showMessage(String message) {
		Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Starts the refresh animation and sends a ClientQueryRequest for one lead.
	 * NewClewDetailCallback keeps clewId and extra for when the reply arrives.
	 */
	void openClewDetail(String accountId, String clewId, String extra) {
		this.refreshButton.startRefresh();
		ClientQueryRequest request = new ClientQueryRequest(accountId, clewId);
		NewClewDetailCallback actionCallback = new NewClewDetailCallback(this,
				clewId, extra);
		NewClewDetailErrorCallback errorCallback = new NewClewDetailErrorCallback(
				this);
		RequestManager.getInstance().execute(request, actionCallback,
				errorCallback);
	}

	void removeClew(String accountId, String clewId, String extra,
			int position) {
		this.refreshButton.startRefresh();
		OpFlagRequest request = new OpFlagRequest(accountId, clewId,
				extra);
		NewClewRemoveCallback updateCallback = new NewClewRemoveCallback(this,
				position);
		NewClewRemoveErrorCallback errorCallback = new NewClewRemoveErrorCallback(
				this);
		RequestManager.getInstance().execute(request, updateCallback,
				errorCallback);
	}

	private void requestClews(final String accountId, final String opState,
			final boolean showLoading) {
		this.refreshButton.startRefresh();

		OpStateRequest request = new OpStateRequest(accountId, opState);

		NewClewListCallback listCallback = new NewClewListCallback(this);
		NewClewErrorCallback errorCallback = new NewClewErrorCallback(this);
		// showLoading only picks the execute overload: the three-argument form, or the
		// four-argument form with a trailing null.
		if (showLoading) {
			RequestManager.getInstance().execute(request, listCallback, errorCallback);
		} else {
			RequestManager.getInstance().execute(request, listCallback, errorCallback, null);
		}
	}

	void showClewList() {
		this.firstLoad = false;
		this.emptyView.setVisibility(View.GONE);
		this.listView.setVisibility(View.VISIBLE);
	}

	void loadClewsByState(int state) {
		this.loadClews(state, true);
	}

	void refreshClewsByState(int state) {
		this.loadClews(state, false);
	}

	void showEmptyView() {
		this.listView.setVisibility(View.GONE);
		this.emptyView.setVisibility(View.VISIBLE);
	}

	/**
	 * An empty clewList shows emptyView, otherwise the list is shown; either way firstLoad ends.
	 */
	void updateEmptyState() {
		this.firstLoad = false;
		if (this.clewList.size() == 0) {
			this.showEmptyView();
		} else {
			this.showClewList();
		}
	}

	@Override
	public final void onComplete() {
		// Sends message 5, so the completion event is handled on the handler's thread. This
		// activity registers for it in onResume.
		this.handler.sendEmptyMessage(5);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored. A RESULT_OK reply for code 51 must carry an Intent,
		// because data is read without a check.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case remarkRequestCode:
				this.loadClews(this.currentState, true);

				// Once itemInContact sets the field, the request is stored as the
				// synchronizeContact preference and the field is reset, so the preference carries
				// it onward.
				if (!this.synchronizeContact) {
					this.synchronizeContact = data.getBooleanExtra(
							"itemInContact", false);
				}

				if (this.synchronizeContact) {
					this.prefs
							.edit()
							.putBoolean("synchronizeContact", true)
							.commit();
					this.synchronizeContact = false;
				}
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			buttonView.setChecked(true);

			this.previousState = this.currentState;

			switch (buttonView.getId()) {
			case R.id.order_title_rb_wait:
				this.currentState = this.stateWait;
				this.loadClews(this.currentState, true);
				break;
			case R.id.order_title_rb_done:
				this.currentState = this.stateDone;
				this.loadClews(this.currentState, true);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.emptyLayout:
			this.loadClews(this.currentState, true);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads when nothing is on screen: the list is empty, a first result was already
		// handled, and emptyView is hidden.
		if ((this.clewList == null || this.clewList.size() == 0)
				&& !firstLoad && this.emptyView.getVisibility() == View.GONE) {
			this.loadClews(this.currentState, true);
		}
		// Cleared after the request is sent, so one set of this preference causes one reload.
		if (this.prefs.getBoolean("synchronizeClew", false)) {
			this.loadClews(this.currentState, true);
			this.prefs.edit().putBoolean("synchronizeClew", false).commit();
		}

		// Re-registered on every resume, so onComplete reaches whichever instance was resumed
		// last.
		this.app.completionListener = this;
	}

}
