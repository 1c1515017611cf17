/*
 * Handles a new message list. It saves the sellers to the local database, flags a new lead when
 * the response says offered, counts the messages, and notifies unless the only match is the chat
 * already open. It then signals the application's completion listener and its message activity.
 */
package com.sohu.auto.buyautoforagencyer.service;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.api.message.MessageListParser;
import com.sohu.auto.buyautoforagencyer.db.CutPriceDbHelper;
import com.sohu.auto.buyautoforagencyer.model.CarLeadItem;
import com.sohu.auto.buyautoforagencyer.model.CutPriceObject;

import java.util.Iterator;
import java.util.List;

final class LeadsCallback implements ResponseCallback {
	final AlarmManagerBroadcastReceiver receiver;
	LeadsCallback(AlarmManagerBroadcastReceiver receiver) {
		super();
		this.receiver = receiver;
	}
	@Override
	public final void onResponse(Response response) {
		MessageListParser messageListResponse = (MessageListParser) response;
		List<CutPriceObject> sellers = messageListResponse.sellers;
		// A null or empty list stops here: nothing is saved or notified and the completion hooks
		// are not called.
		if (sellers == null || sellers.size() <= 0) {
			return;
		}
		// 保存消息
		CutPriceDbHelper.getInstance(receiver.context).saveCutPrices(sellers);
		if (messageListResponse.offered)
			receiver.app.hasNewLead = true;
		// Counts the messages across all sellers. For example, sellers with 2 and 1 messages give
		// 3 and a count text, while a total of exactly 1 shows the first seller's first message
		// content.
		int offerTotal = 0;
		Iterator<CutPriceObject> it = sellers.iterator();
		while (it.hasNext()) {
			CutPriceObject s = it.next();
			Iterator<CarLeadItem> cla = s.messages.iterator();
			while (cla.hasNext()) {
				cla.next();
				offerTotal++;
			}
		}
		String carl = null;
		if (offerTotal > 1)
			carl = "收到" + offerTotal + "条新的购车线索";
		else
			carl = ((CarLeadItem) ((CutPriceObject) sellers.get(0)).messages
					.get(0)).content;
		// Inside a chat, a seller matching the current manId, chat id and friend id triggers
		// dismiss, and a notification follows only if other sellers arrived too. A batch with no
		// match notifies as usual.
		if (receiver.app.inChat) {
			// 查找与这3个条件匹配的消息
			CutPriceObject position = AlarmManagerBroadcastReceiver.findMatchingSeller(
					receiver.app.manId, receiver.app.cutPriceId,
					receiver.app.friendId, sellers);
			if (position != null) {
				if (receiver.app.dismissListener != null)
					receiver.app.dismissListener.dismiss();
				// 多于一条消息时提示
				if (sellers.size() > 1)
					receiver.showNotification("车商宝", carl);
			} else {
				receiver.showNotification("车商宝", carl);
			}
		} else {
			receiver.showNotification("车商宝", carl);
		}
		if (receiver.app.completionListener != null)
			receiver.app.completionListener.onComplete();
		if (receiver.app.messageActivity != null)
			receiver.app.messageActivity.onComplete();
	}

}
