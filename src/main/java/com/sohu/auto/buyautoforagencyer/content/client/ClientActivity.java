/*
 * Shows the current user's clients as groups in an ExpandableListView, fetched by
 * ClientListRequest with the query type in clientQuery. Loads are started in onCreate, by tapping
 * the empty view, and in onResume when app.needRefreshClients is set or when nothing is shown.
 * Handler message 4 is posted when a child screen returns with a result. A delete reported by the
 * detail screen (request 102) is applied to the local list at the remembered
 * deleteGroupId/deleteChildId positions instead of reloading. The list and those positions are
 * saved in onSaveInstanceState and restored in onCreate.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.client.adapter.ClientListAdapter;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.GroupInfo;
import com.sohu.auto.buyautoforagencyer.client.ClientListRequest;
import com.sohu.auto.buyautoforagencyer.client.ClientDetailRequest;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;
import com.sohu.auto.core.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ClientActivity extends BaseActivity implements View.OnClickListener {

	ExpandableListView clientList;  //客户列表
	
	/**
	 * Raw list whose elements are cast to GroupInfo, each holding that group's clients in its list
	 * field; it is null until restored or loaded.
	 */
	ArrayList clientLists;  //客户组信息
    
    ClientListAdapter clientAdapter;
    PopupWindow popupWindow;  //切换客户列表的popupwindow
    TitleBarView titleBar;
    RelativeLayout rootLayout;
    View emptyView;
    /**
     * Passed as qType to every load; nothing in this class changes it from "0".
     */
    String clientQuery = "0";
    /**
     * This stays true until endPullRefresh. Until then, onResume does not reload, since onCreate has
     * already sent the first request.
     */
    boolean firstLoad = true;
    /**
     * Group and child positions of a client, read only when request 102 reports a delete; they
     * default to 0.
     */
    int deleteGroupId;
    int deleteChildId ;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	// The whole list is saved so that a recreated activity can still apply a delete result at
    	// the old positions.
    	outState.putSerializable("clientLists", clientLists);
    	outState.putInt("deleteGroupId", deleteGroupId);
    	outState.putInt("deleteChildId", deleteChildId);
    }
    
    final void loadClients(String qType) {
		RequestManager.getInstance()
		.execute(new ClientListRequest(app.manId, qType),
				new ClientListLoadCallback(this), 
				new ClientListErrorCallback(this));
	}
    
    /**
     * 在标题栏下方弹出切换客户列表的popupwindow
     */
    void createPopupWindow(View contentView) {
    	// The popup is focusable, and a non-null background (here a fully transparent
    	// ColorDrawable) is what lets a PopupWindow close on an outside touch on older platform
    	// versions.
    	popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
    			ViewGroup.LayoutParams.WRAP_CONTENT, true);
    	popupWindow.setOnDismissListener(new ClientPopupDismissListener(this));
    	popupWindow.setTouchable(true);
    	popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    	popupWindow.setAnimationStyle(R.style.popup_anim);
    	int[] location = new int[2];
    	rootLayout.getLocationInWindow(location);
    	// x puts the popup's left edge 85dp left of the title bar's center; y is the root layout's
    	// window top plus the title bar height, minus 14dp so the popup overlaps the bar's bottom.
    	// For example, with a 1080px bar at density 3, x = 540 - 255 = 285.
    	popupWindow.showAtLocation(rootLayout, Gravity.LEFT | Gravity.TOP,
    			titleBar.getWidth() / 2 - AppUtils.dpToPx(this, 85),
    			location[1] + titleBar.getHeight() - AppUtils.dpToPx(this, 14));
    }
    
    void windowToaster(String message) {
    	Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
    
    void doGetClientDetail(String clientId) {
    	RequestManager.getInstance().execute(new ClientDetailRequest(clientId, app.manId),
    			new ClientDetailCallback(this));
    }
    
    void endPullRefresh() {
    	// Until this runs, onResume starts no loads, since onCreate has already sent one.
    	firstLoad = false;
    }
    
	Handler handler = new ClientListHandler(this);
  
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 100:
			switch (resultCode) {
			case RESULT_OK:
				// super is called inside this case and the case returns, so the shared super call
				// at the end of the method is not reached twice.
				handler.sendEmptyMessage(4);
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
			return;
		case 102:
			switch (resultCode) {
			case RESULT_OK:
				// The child is removed by index. If its group becomes empty, the group is dropped
				// too, which shifts later groups down one position. If no groups remain, the empty
				// view replaces the list.
				if (data.getBooleanExtra("isDelete", false)) 
				{
					((GroupInfo)clientLists.get(deleteGroupId)).list.remove(deleteChildId);
					if (((GroupInfo)clientLists.get(deleteGroupId)).list.size() == 0) {
						clientLists.remove(deleteGroupId);
					}
					if (clientLists != null && clientLists.size() != 0) {
						
						if (clientAdapter != null) {
							clientAdapter.notifyDataSetChanged();
						}
						else {
							clientAdapter = new ClientListAdapter(context,clientLists );
							clientList.setAdapter(clientAdapter);
						}
					}
					else {
						emptyView.setVisibility(View.VISIBLE);
						clientList.setVisibility(View.GONE);
					}


				}
				else {
					// Any other OK return from the detail screen posts message 4 instead of
					// editing the list locally.
					handler.sendEmptyMessage(4);
				}
				
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the empty placeholder retries the load with the same query.
		case R.id.emptyLayout:
			loadClients(clientQuery);
			break;
		default:
			break;
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client);
		rootLayout = (RelativeLayout) findViewById(R.id.client_rl);
		titleBar = (TitleBarView) findViewById(R.id.client_tbv);
		clientList = (ExpandableListView) findViewById(R.id.client_elv);
		emptyView = findViewById(R.id.emptyLayout);
		emptyView.setOnClickListener(this);
		clientList.setOnChildClickListener(new ClientGroupClickListener(this));
		titleBar.setRightButton("添加客户", -1, new ClientAddClickListener(this));
		View centerView = View.inflate(this, R.layout.client_title_view, null);
		centerView.setOnClickListener(new ClientPopupOpenListener(this, centerView));
		titleBar.setCenterView(null, centerView, new ClientNoopClickListener(this));
		if (savedInstanceState != null) {
			if (savedInstanceState.getSerializable("clientLists") != null) {
				clientLists = (ArrayList) savedInstanceState.getSerializable("clientLists");
			}
			// Bundle.getInt returns 0 for a missing key, so these checks reject only negative
			// stored positions.
			if (savedInstanceState.getInt("deleteGroupId") >= 0) {
				deleteGroupId = savedInstanceState.getInt("deleteGroupId"); 
			}
			if (savedInstanceState.getInt("deleteChildId") >= 0) {
				deleteChildId = savedInstanceState.getInt("deleteChildId"); 
			}
		}
		// This is always true here, because onCreate runs on a newly constructed instance, so a
		// load is sent even when a list was restored.
		if (firstLoad) {
			loadClients(clientQuery);
		}
	}



	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}



	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		// The refresh flag is cleared right after the request is sent. The fallback reloads only
		// when no clients are held and the empty view is hidden, because a visible empty view
		// already offers a tap to reload.
		if (app.needRefreshClients && !firstLoad) {
			loadClients(clientQuery);
			app.needRefreshClients = false;
		}
		else if ((clientLists == null || clientLists.size() == 0) && !firstLoad&& emptyView.getVisibility() == View.GONE) {
			loadClients(clientQuery);
		}
	}
}
