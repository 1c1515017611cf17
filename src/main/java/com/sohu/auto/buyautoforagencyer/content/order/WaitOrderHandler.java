/*
 * Applies results for the waiting-order list on the handler's thread, driven by the what codes
 * that the callbacks and timer tasks post. Codes 0, 1 and 3 end a page load and mark the first
 * load done; 4 shows a notice; 5 and 6 make up the new-order refresh, where 5 requests the newest
 * orders and 6 adds them to the front; 7 hides the count tip. Every code except 5 and 7 ends the
 * pull-refresh indicator.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.content.order.adapter.WaitOrderAdapter;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 订单展示处理器
 *
 */
final class WaitOrderHandler extends Handler {
  
  final WaitOrderActivity activity;
  
  WaitOrderHandler(WaitOrderActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 0: // 空订单
      // Empty state: removes the list background and shows the empty layout in place of the list.
      activity.backgroundLayout.setBackgroundDrawable(null);
      activity.listView.setVisibility(View.GONE);
      activity.emptyLayout.setVisibility(View.VISIBLE);
      activity.listView.onRefreshComplete();
      WaitOrderActivity.markFirstLoadDone(activity);
      break;
      
    case 1: // 订单列表
      activity.backgroundLayout.setBackgroundResource(R.drawable.custom_bg);
      activity.listView.setVisibility(View.VISIBLE);
      activity.emptyLayout.setVisibility(View.GONE);
      if (msg.obj != null) {
        activity.orderList.addAll((ArrayList) msg.obj);
      }
      // The adapter is created on the first page that has data; later pages only notify it,
      // because their rows are added to the same orderList the adapter was given.
      if (activity.orderAdapter == null) {
        activity.orderAdapter = new WaitOrderAdapter(activity.context, activity.orderList);
        activity.listView.setAdapter(activity.orderAdapter);
      } else {
        activity.orderAdapter.notifyDataSetChanged();
      }
      activity.listView.onRefreshComplete();
      WaitOrderActivity.markFirstLoadDone(activity);
      break;
      
    case 3: // 异常
      String message = (String) msg.obj;
      DialogUtils.showToast(activity.getParent(), message);
      activity.listView.onRefreshComplete();
      WaitOrderActivity.markFirstLoadDone(activity);
      break;
      
    case 4: // 提示信息
      message = (String) msg.obj;
      DialogUtils.showToast(activity.getParent(), message);
      activity.listView.onRefreshComplete();
      break;
      
    case 5:
      // 新次数获取成功，商户获取新单信息
      activity.paramBean.state = "0";
      activity.paramBean.offset = "0";
      // pageSize is the new-order count, so exactly that many newest orders are requested.
      activity.paramBean.pageSize = activity.orderIdParam;
      WaitOrderActivity.refreshOrders(activity);
      break;
      
    case 6:
      activity.newCountText.setText("有" + activity.orderIdParam + "条新订单需要反馈");
      // The static total grows by the new count, for example 20 plus "3" gives 23, so load-more in
      // WaitPullListener compares against a total that includes the added orders.
      WaitOrderActivity.totalNum += Integer.parseInt(activity.orderIdParam);
      activity.newCountText.setVisibility(View.VISIBLE);
      Timer timer = new Timer(true);
      // A daemon Timer runs TipHideTask after 3 seconds, which posts 7 to hide this text.
      timer.schedule(new TipHideTask(this), 3000L);
      if (msg.obj != null) {
        // New orders are inserted at index 0, so they appear above the rows already loaded.
        activity.orderList.addAll(0, (ArrayList) msg.obj);
      }
      activity.orderAdapter.notifyDataSetChanged();
      activity.listView.onRefreshComplete();
      break;
      
    case 7:
      activity.newCountText.setVisibility(View.GONE);
      break;
    }
  }
  
}
