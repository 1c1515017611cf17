/*
 * Binds pending orders, each an OrderDetail, into rows for a WaitOrderActivity, which context must
 * be. A tap opens OrderWaitDetailActivity. A long press either sends an op-state update that
 * deletes the order or opens FeedbackActivity. The update reply posts the order object back to the
 * handler. The handler removes that order, decrements WaitOrderActivity.totalNum and refreshes the
 * list; once the list is empty, it hides the list and shows the empty view instead.
 */
package com.sohu.auto.buyautoforagencyer.content.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.agency.api.UpdateOrderOpStateRequest;
import com.sohu.auto.buyautoforagencyer.agency.api.UpdateStateResponse;
import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyautoforagencyer.content.order.FeedbackActivity;
import com.sohu.auto.buyautoforagencyer.content.order.OrderWaitDetailActivity;
import com.sohu.auto.buyautoforagencyer.content.order.WaitOrderActivity;
import com.sohu.auto.buyautoforagencyer.model.OrderDetail;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * 该adapter应用于WaitOrderActivity的订单展示中
 * 
 */
public final class WaitOrderAdapter extends BaseAdapter {
	Context context;
	/**
	 * Message 0 carries the deleted order as obj; message 1 reports a failed delete.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The row is looked up by its order, as earlier removals may have shifted the list.
				int position = orders.indexOf(msg.obj);
				// If the order is no longer in the list, nothing is removed or counted, yet the
				// success toast below still shows.
				if (position >= 0) {
					orders.remove(position);
					--WaitOrderActivity.totalNum;
					// When the last order goes, the three views are found once in the activity and
					// cached in the fields. The list is then hidden and the empty layout shown, in
					// place of a refresh.
					if (orders.size() == 0) {
						if (bgLayout == null)
							bgLayout = (LinearLayout) ((WaitOrderActivity) context)
									.findViewById(R.id.order_bg_ll);
						if (listView == null)
							listView = (PullToRefreshListView) ((WaitOrderActivity) context)
									.findViewById(R.id.order_listView);
						if (emptyView == null)
							emptyView = (LinearLayout) ((WaitOrderActivity) context)
									.findViewById(R.id.order_empty_LL);

						bgLayout.setBackgroundDrawable(null);
						listView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
					} else {
						WaitOrderAdapter.this.notifyDataSetChanged();
					}
				}
				// Toasts are shown on the activity's parent, as the dialogs here are.
				DialogUtils.showToast(((WaitOrderActivity) context).getParent(),
						"订单删除成功");
				break;
			case 1:
				DialogUtils.showToast(((WaitOrderActivity) context).getParent(),
						"订单删除失败");
				break;
			}
		}
	};
	ArrayList orders;
	/**
	 * These three stay null until the list first empties, when the handler fills them from the
	 * activity's layout.
	 */
	LinearLayout emptyView;
	PullToRefreshListView listView;
	LinearLayout bgLayout;

	public WaitOrderAdapter(Context context, ArrayList orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Every recycled row gets fresh listeners and texts, since convertView still holds the
	 * previous row's.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View item;
		if (convertView == null) {
			item = LayoutInflater.from(context).inflate(
					R.layout.order_item_custom_view, null);
		} else {
			item = convertView;
		}
		RelativeLayout frontView = (RelativeLayout) item
				.findViewById(R.id.view_front);
		TextView orderItemTypeTV = (TextView) item
				.findViewById(R.id.order_item_type_tv);
		TextView orderItemStyleTV = (TextView) item
				.findViewById(R.id.order_item_style_tv);
		TextView orderItemPriceTV = (TextView) item
				.findViewById(R.id.order_item_price);
		TextView orderItemFeedBackNumberTV = (TextView) item
				.findViewById(R.id.order_item_feedback_number);
		TextView orderItemEndTimeTV = (TextView) item
				.findViewById(R.id.order_item_endtime);

		// Opens the detail screen for the row bound at this moment, with request code 200 so
		// WaitOrderActivity can receive its result.
		frontView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						OrderWaitDetailActivity.class);
				intent.putExtra("orderDetail",
						(Serializable) orders.get(position));
				intent.putExtra("orderPosition", position);
				((WaitOrderActivity) context).startActivityForResult(intent,
						200);
				AutoAgencyerApplication.instance.orderTab = 0;
			}
		});
		frontView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// The first listener below sends the delete request and the second opens
				// FeedbackActivity; returning true consumes the long press.
				DialogUtils.showPromptDialog(((WaitOrderActivity) context)
						.getParent(), "请选择您要进行的操作!", "删除", "反馈",
						new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// The order object, not the position, travels in message 0, so the
								// handler still finds the right row if other rows were removed
								// meanwhile.
								final OrderDetail order = (OrderDetail) orders
										.get(position);
								String orderId = order.orderId;
								RequestManager
										.getInstance()
										.execute(
												new UpdateOrderOpStateRequest(
														AutoAgencyerApplication.instance.manId,
														orderId),
												new ResponseCallback() {
													@Override
													public void onResponse(
															Response response) {
														// Only the exact string "1" counts as success; null,
														// empty or any other value posts message 1.
														String updateState = ((UpdateStateResponse) response).updateState;
														if (!TextUtils
																.isEmpty(updateState)
																&& updateState
																		.equals("1")) {
															// 更新状态成功,进行订单删除，并且通知刷新
															handler.sendMessage(handler
																	.obtainMessage(
																			0,
																			order));
														} else {
															handler.sendEmptyMessage(1);
														}
													}
												});
							}
						}, new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Intent intent = new Intent(
										(WaitOrderActivity) context,
										FeedbackActivity.class);
								intent.putExtra("orderDetail",
										(Serializable) orders.get(position));
								((WaitOrderActivity) context)
										.startActivity(intent);
								AutoAgencyerApplication.instance.orderTab = 0;
							}
						});
				return true;
			}
		});

		// Same title rule as the grabbed list: seriesName alone when it contains brandName, else
		// brand, a space, then series. A null in either leaves the old title.
		OrderDetail orderItem = (OrderDetail) orders.get(position);
		if (orderItem.seriesName != null && orderItem.brandName != null) {
			if (orderItem.seriesName.contains(orderItem.brandName)) {
				orderItemTypeTV.setText(orderItem.seriesName);
			} else {
				orderItemTypeTV.setText(orderItem.brandName + " "
						+ orderItem.seriesName);
			}
		}
		orderItemStyleTV.setText(orderItem.styleName);
		orderItemPriceTV.setText(orderItem.netFriendPrice + "万");
		orderItemFeedBackNumberTV.setText(orderItem.feedbackCount);
		// abateTime is shown with an hours suffix, and feedbackCount above as given.
		orderItemEndTimeTV.setText(orderItem.abateTime + "小时");
		return item;
	}
}
