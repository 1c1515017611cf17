/*
 * Shows the signed-in user's stored price-cut messages in a list, with an empty view when there
 * are none. Each time the screen resumes it registers itself on the app object, requests the first
 * page of orders, and posts message 0 to its handler; onComplete posts the same message. The
 * static helpers take the activity as an argument, so the listener classes built with it can
 * reload the list, send a car-quote request for one message, or open its action dialog.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.message.adapter.MessageAdapter;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.db.CutPriceDbHelper;
import com.sohu.auto.buyautoforagencyer.model.CutPriceObject;
import com.sohu.auto.buyautoforagencyer.model.OrderQuery;
import com.sohu.auto.buyautoforagencyer.agency.api.OrderListRequest2;
import com.sohu.auto.buyautoforagencyer.quote.CarQuoteRequest;
import com.sohu.auto.buyautoforagencyer.service.CompletionListener;
import com.sohu.auto.core.network.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements CompletionListener {
	ListView messageList;
	MessageAdapter messageAdapter;
	/**
	 * The handler is bound to the looper of the thread that builds the activity, so a message
	 * posted from any thread is handled there.
	 */
	Handler handler = new Handler(new MessageHandlerCallback(this));
	LinearLayout emptyLayout;
	TextView orderWaitCountView;
	private LinearLayout orderLayout;

	// Loads the stored messages of the current user and shows the empty view when there are none.
	static void refreshMessages(MessageActivity activity) {
		// The list starts empty, so a null manId counts as no messages and the current adapter is
		// left in place.
		List list = new ArrayList();
		if (activity.app.manId != null) {
			list = CutPriceDbHelper.getInstance(activity.context).queryByManId(activity.app.manId);
			activity.messageAdapter = new MessageAdapter(activity, list);
			activity.messageList.setAdapter(activity.messageAdapter);
		}
		if (list.size() == 0) {
			activity.messageList.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.VISIBLE);
		} else {
			activity.messageList.setVisibility(View.VISIBLE);
			activity.emptyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The request carries the message's quoteId, manId and carStyleId; the listener is given the
	 * same object so the result can be tied back to that message.
	 */
	static void sendCutPriceRequest(MessageActivity activity, CutPriceObject cutPriceObject) {
		RequestManager.getInstance().execute(
				new CarQuoteRequest(cutPriceObject.quoteId, cutPriceObject.manId, cutPriceObject.carStyleId),
				new CutPriceSendListener(activity, cutPriceObject));
	}

	/**
	 * The title comes from the message and the choices from a string-array resource; the chosen
	 * index goes to the delete listener along with the message.
	 */
	static void showCutPriceDialog(MessageActivity activity, CutPriceObject cutPriceObject) {
		new AlertDialog.Builder(activity).setTitle(cutPriceObject.title)
				.setItems(R.array.select_dialog_items, new CutPriceDeleteListener(activity, cutPriceObject))
				.show();
	}

	@Override
	public final void onComplete() {
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_message);
		messageList = (ListView) findViewById(R.id.message_lv);
		// setDivider resets the divider height to the drawable's own height, so
		// setDividerHeight(1) must come after it for the one-pixel line.
		messageList.setDivider(getResources().getDrawable(R.drawable.divider));
		messageList.setDividerHeight(1);
		messageList.setSelector(R.drawable.list_selector_pressed_xml);
		messageList.setOnItemClickListener(new MessageItemClickListener(this));
		messageList
				.setOnItemLongClickListener(new MessageItemLongClickListener(
						this));
		TitleBarView messageTitleNavBarView = (TitleBarView) findViewById(R.id.attentionTitleNavBarView);
		messageTitleNavBarView.setCenterView("消息", null, null);
		orderLayout = (LinearLayout) findViewById(R.id.intent_order);
		orderWaitCountView = (TextView) findViewById(R.id.order_wait_count);
		orderLayout.setOnClickListener(new MessageOrderClickListener(this));
		emptyLayout = (LinearLayout) findViewById(R.id.message_empty_Layout);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// The activity is stored on the app object on every resume, so that reference points at
		// the visible instance.
		app.messageActivity = this;
		// The query asks for the first page, offset 0 and at most 8 orders, with state and
		// orderOpState both "0".
		OrderQuery orderQuery = new OrderQuery();
		orderQuery.manId = app.manId;
		orderQuery.state = "0";
		orderQuery.orderOpState = "0";
		orderQuery.offset = "0";
		orderQuery.pageSize = "8";
		RequestManager.getInstance().execute(
				new OrderListRequest2(orderQuery),
				new MessageListResultCallback(this),
				new MessageErrorCallback(this), null);
		handler.sendEmptyMessage(0);
	}
}
