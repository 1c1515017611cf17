/*
 * Second step of each poll: when the unread total in the count response is above zero, it asks the
 * receiver for the message list, and zero or less does nothing.
 */
package com.sohu.auto.buyautoforagencyer.service;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.api.message.MessageCountParser;

final class UnreadCountCallback implements ResponseCallback {
	final AlarmManagerBroadcastReceiver receiver;

	UnreadCountCallback(AlarmManagerBroadcastReceiver receiver) {
		super();
		this.receiver = receiver;
	}

	@Override
	public final void onResponse(Response response) {
		MessageCountParser messageCountResponse = (MessageCountParser) response;
		if (messageCountResponse.total > 0) {
			// 有新消息，获取消息列表
			receiver.requestMessageList();
		}
	}
}
