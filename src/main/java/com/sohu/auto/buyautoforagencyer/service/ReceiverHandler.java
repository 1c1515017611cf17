/*
 * Finishes receiver work on the handler's thread. Message 0 starts the client-list request, and
 * message 1 flattens the stored groups into one client list, sets a display car name on each
 * client, and saves the list on the application.
 */
package com.sohu.auto.buyautoforagencyer.service;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyautoforagencyer.model.ClientInfo;
import com.sohu.auto.buyautoforagencyer.model.GroupInfo;

import java.util.ArrayList;
import java.util.Iterator;

final class ReceiverHandler extends Handler {
	final AlarmManagerBroadcastReceiver receiver;
	ReceiverHandler(AlarmManagerBroadcastReceiver receiver) {
		super();
		this.receiver = receiver;
	}
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;

		case 0: // 获取客户列表
			receiver.requestClientList("1");
			break;
		case 1:
			// 处理客户信息
			if (receiver.groups == null || receiver.groups.size() == 0)
				return;
			ArrayList<ClientInfo> clients = new ArrayList<ClientInfo>();
			Iterator<GroupInfo> it = receiver.groups.iterator();
			while (it.hasNext()) {
				GroupInfo g = it.next();
				clients.addAll(g.list);
			}
			Iterator<ClientInfo> c = clients.iterator();
			while (c.hasNext()) {
				ClientInfo ci = c.next();
				// When the series name already contains the brand, the brand is not repeated. For
				// example, brand "A" with series "A6" and style "2.0T" gives "A6 2.0T", while
				// series "Q" gives "AQ 2.0T".
				if (ci.carTypeName.contains(ci.brandName))
					ci.carName = ci.carTypeName + " " + ci.carStyleName;
				else
					ci.carName = ci.brandName + ci.carTypeName + " "
							+ ci.carStyleName;
			}
			// 保存客户
			receiver.app.saveClients(clients);
			break;
		}
	}
}
