/*
 * Applies done-order load results to the activity's views, chosen by what: 0 shows the empty
 * layout, 2 appends a page and shows the list, and 3 and 4 toast the string in obj. Each handled
 * case ends the pull-to-refresh animation, and all but case 4 mark the first load as finished.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.model.OrderDetail;
import com.sohu.auto.buyautoforagencyer.content.order.adapter.DoneOrderAdapter;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

import java.util.ArrayList;

final class DoneOrderHandler extends Handler {
	final DoneOrderActivity activity;


	DoneOrderHandler(DoneOrderActivity doneOrderActivity) {
		activity = doneOrderActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			//没有数据
			activity.backgroundLayout.setBackgroundDrawable(null);
			activity.listView.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.VISIBLE);
        	//刷新相关
        	activity.listView.onRefreshComplete();
            DoneOrderActivity.setFirstLoadDone(activity);
			break;
		case 2:{
			//有数据
			activity.backgroundLayout.setBackgroundResource(R.drawable.custom_bg);
			activity.listView.setVisibility(View.VISIBLE);
			activity.emptyLayout.setVisibility(View.GONE);
			if(msg.obj!=null){
				// Pages accumulate: rows are appended to doneOrders, which this handler never
				// clears, and a null obj keeps the current rows.
				activity.doneOrders.addAll((ArrayList<OrderDetail>)msg.obj);
			}
			// The adapter is created on the first data message; after that, only
			// notifyDataSetChanged runs.
			if (activity.adapter==null) {
				activity.adapter = new DoneOrderAdapter(activity.context, activity.doneOrders);
				activity.listView.setAdapter(activity.adapter);
	    	}else{
	    		activity.adapter.notifyDataSetChanged();
	    	}
	    	//刷新相关
	    	activity.listView.onRefreshComplete();
	    	 DoneOrderActivity.setFirstLoadDone(activity);
		}
			break;
		case 3:
			// The toast uses getParent(), the activity that embeds this one.
			DialogUtils.showToast(activity.getParent(), (String) msg.obj);
        	//刷新相关
        	activity.listView.onRefreshComplete();
        	 DoneOrderActivity.setFirstLoadDone(activity);
			break;
		case 4:
			DialogUtils.showToast(activity.getParent(), (String) msg.obj);
        	//刷新相关
        	activity.listView.onRefreshComplete();
			break;

		default:
			break;
		}
	}
}
