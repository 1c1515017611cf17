/*
 * Binds the list of grabbed orders, each an OrderItem, into recycled rows showing title, style,
 * price and the naked and full quotes. A tap opens OrderDoneDetailActivity for that row. A long
 * press offers editing. When modifyCount is used up, editing flashes a three-second tip. Otherwise
 * it fires two independent requests, one for the order list entry and one for the feedback detail.
 * Each reply fills a shared field and posts to the handler, which opens OrderImproveActivity only
 * once both fields are set, then clears them.
 */
package com.sohu.auto.buyautoforagencyer.content.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.agency.api.OrderDetailRequest;
import com.sohu.auto.buyautoforagencyer.agency.api.OrderDetailResponse;
import com.sohu.auto.buyautoforagencyer.agency.api.OrderListRequest2;
import com.sohu.auto.buyautoforagencyer.agency.api.OrderListResponse2;
import com.sohu.auto.buyautoforagencyer.content.order.DoneOrderActivity;
import com.sohu.auto.buyautoforagencyer.content.order.OrderDoneDetailActivity;
import com.sohu.auto.buyautoforagencyer.content.order.OrderImproveActivity;
import com.sohu.auto.buyautoforagencyer.model.FeedbackDetail;
import com.sohu.auto.buyautoforagencyer.model.OrderDetail;
import com.sohu.auto.buyautoforagencyer.model.OrderItem;
import com.sohu.auto.buyautoforagencyer.model.OrderQuery;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * 该列表是已抢单列表
 */
public final class DoneOrderAdapter extends BaseAdapter {
	Context context;
	ArrayList orders;
	/**
	 * Set by the order-list reply and read by handler message 2; with feedbackDetail it forms the
	 * pair the edit screen needs.
	 */
	OrderDetail orderDetail;
	/**
	 * Set by the order-detail reply and read by handler message 1; whichever reply arrives second
	 * finds the other field already set and triggers the launch.
	 */
	FeedbackDetail feedbackDetail;
	OrderQuery orderRequest = new OrderQuery();
	private TextView fastQuoteView, leastPriceView;
	/**
	 * Looked up in the activity only when a row's edits are used up, so it stays null until then;
	 * message 0 checks for that.
	 */
	TextView modifyTimeTip;
	/**
	 * Message 0 comes from the Timer thread, so hiding the tip runs on this handler's thread.
	 * Messages 1 and 2 follow the order and feedback replies, and each launches only if the other
	 * reply's field is non-null.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0: // 隐藏修改次数提示
				if (modifyTimeTip != null) {
					modifyTimeTip.setVisibility(View.GONE);
				}
				break;
			case 1:// 跳转到修改订单页面
				if (feedbackDetail != null) {
					Intent intent = new Intent(context,
							OrderImproveActivity.class);
					intent.putExtra("isAll", true);
					intent.putExtra("orderDetail", orderDetail);
					intent.putExtra("feedbackDetail", feedbackDetail);
					context.startActivity(intent);
					AutoAgencyerApplication.instance.orderTab = 1;
					// Clearing both means the next launch needs a fresh pair of replies, so a late
					// single reply cannot reopen the screen.
					feedbackDetail = null;
					orderDetail = null;
				}
				break;
			case 2:// 跳转到修改订单页面
				if (orderDetail != null) {
					Intent intent = new Intent(context,
							OrderImproveActivity.class);
					intent.putExtra("isAll", true);
					intent.putExtra("orderDetail", orderDetail);
					intent.putExtra("feedbackDetail", feedbackDetail);
					context.startActivity(intent);
					AutoAgencyerApplication.instance.orderTab = 1;
					feedbackDetail = null;
					orderDetail = null;
				}
				break;
			}
		};
	};

	public DoneOrderAdapter(Context context, ArrayList orders) {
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View item;
		// Recycled rows are re-bound in full below, badges and listeners included, because they
		// still carry the previous row's state.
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
		TextView orderItemFeedbackNameTV = (TextView) item
				.findViewById(R.id.order_item_feedback_name);
		TextView orderItemFeedBackNumberTV = (TextView) item
				.findViewById(R.id.order_item_feedback_number);
		TextView orderItemEndTimeNameTV = (TextView) item
				.findViewById(R.id.order_item_endtime_name);
		TextView orderItemEndTimeTV = (TextView) item
				.findViewById(R.id.order_item_endtime);

		// A badge shows only when its flag is exactly "1"; an empty, null or other value hides it.
		if (!TextUtils.isEmpty(((OrderItem) orders.get(position)).fastQuote)
				&& ((OrderItem) orders.get(position)).fastQuote.equals("1")) {
			fastQuoteView = (TextView) item.findViewById(R.id.fast_quote);
			fastQuoteView.setVisibility(View.VISIBLE);
		} else {
			item.findViewById(R.id.fast_quote).setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(((OrderItem) orders.get(position)).leastPrice)
				&& ((OrderItem) orders.get(position)).leastPrice.equals("1")) {
			leastPriceView = (TextView) item.findViewById(R.id.least_price);
			leastPriceView.setVisibility(View.VISIBLE);
		} else {
			item.findViewById(R.id.least_price).setVisibility(View.GONE);
		}

		// The listener captures this bind's position; context must be a DoneOrderActivity, which
		// gets the detail result under request code 110.
		frontView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						OrderDoneDetailActivity.class);
				intent.putExtra("doneOrderDetail",
						(Serializable) orders.get(position));
				intent.putExtra("orderPosition", position);
				((DoneOrderActivity) context).startActivityForResult(intent,
						110);
				AutoAgencyerApplication.instance.orderTab = 1;
			}
		});
		frontView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning true at the end consumes the long press, so the tap listener does not
				// also fire.
				DialogUtils.showOrderDialog(((DoneOrderActivity) context)
						.getParent(), new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 修改次数用完时给出提示
						if (!TextUtils.isEmpty(((OrderItem) orders
								.get(position)).modifyCount)
								&& Integer.parseInt(((OrderItem) orders
										.get(position)).modifyCount) <= 0) {
							// Reached when modifyCount parses to zero or less, e.g. "0". An empty
							// count goes to the else branch, and a non-numeric one makes parseInt
							// throw.
							modifyTimeTip = (TextView) ((DoneOrderActivity) context)
									.findViewById(R.id.modify_time);
							modifyTimeTip.setText("该订单修改已超过三次");
							modifyTimeTip.setVisibility(View.VISIBLE);
							// A daemon timer, so it does not keep the process alive; after 3000 ms
							// it posts message 0 to hide the tip.
							Timer timer = new Timer(true);
							timer.schedule(new TimerTask() {
								@Override
								public void run() {
									handler.sendEmptyMessage(0);
								}
							}, 3000);

						} else {
							final String orderId = ((OrderItem) orders
									.get(position)).orderId;
							orderRequest.manId = AutoAgencyerApplication.instance.manId;
							orderRequest.state = "1";
							orderRequest.orderId = orderId;
							// Both fields are cleared before the two requests start, so results
							// from an earlier long press cannot pair with this one.
							feedbackDetail = null;
							orderDetail = null;
							RequestManager
									.getInstance()
									.execute(
											new OrderListRequest2(orderRequest),
											new ResponseCallback() {
												@Override
												public void onResponse(
														Response response) {
													// This local list shadows the adapter's orders;
													// anything but exactly one result leaves orderDetail
													// null and posts nothing.
													final ArrayList orders = ((OrderListResponse2) response).orders;
													if (orders.size() == 1) {
														orderDetail = (OrderDetail) orders
																.get(0);
														handler.sendEmptyMessage(1);// 进行订单修改
													}
												}
											});
							RequestManager
									.getInstance()
									.execute(
											new OrderDetailRequest(
													AutoAgencyerApplication.instance.manId,
													orderId),
											new ResponseCallback() {
												@Override
												public void onResponse(
														Response response) {
													OrderDetailResponse response2 = (OrderDetailResponse) response;
													feedbackDetail = response2.orderInfo;
													// The form shows gift names, the server gives their indexes into agencyNames.
													if (feedbackDetail != null && !TextUtils.isEmpty(feedbackDetail.gift)
															&& AutoAgencyerApplication.instance.agencyNames != null) {
														// Example: gift "0,2" with agencyNames {"A","B","C"}
														// builds "A,C," and the substring drops the trailing
														// comma to give "A,C". An index that is not a number
														// or is out of range throws.
														String names = "";
														for (String index : feedbackDetail.gift.split(",")) {
															names += AutoAgencyerApplication.instance.agencyNames[Integer.parseInt(index)] + ",";
														}
														feedbackDetail.gift = names.substring(0, names.length() - 1);
													}
													// A null orderInfo posts nothing, so this press
													// opens no edit screen.
													if (feedbackDetail != null) {
														handler.sendEmptyMessage(2);// 进行订单修改
													}
												}
											});
						}
					}
				});
				return true;
			}
		});

		// carName is shown alone when it already contains brand, e.g. brand "B" with carName "B
		// S". brand "B" with carName "S" is shown as "B S". If either is null the title is not
		// set, so a recycled row keeps its old text.
		OrderItem orderItem = (OrderItem) orders.get(position);
		if (orderItem.carName != null && orderItem.brand != null) {
			if (orderItem.carName.contains(orderItem.brand)) {
				orderItemTypeTV.setText(orderItem.carName);
			} else {
				orderItemTypeTV.setText(orderItem.brand + " "
						+ orderItem.carName);
			}
		}
		orderItemStyleTV.setText(orderItem.style);
		orderItemPriceTV.setText(orderItem.price + "万");

		orderItemFeedbackNameTV.setText("裸车报价：");
		orderItemFeedBackNumberTV.setText(orderItem.nakedPrice + "万");

		orderItemEndTimeNameTV.setText("全款报价：");
		orderItemEndTimeTV.setText(orderItem.fullPrice + "万");
		return item;

	}
}
