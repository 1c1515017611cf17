/*
 * Runs work posted by MainActivity and its callbacks on the handler's thread, chosen by the
 * message's what value. Message 0 starts the update check with an exit callback. Message 3 merges
 * every group in dealerGroups into one list, sets each client's display car name and saves the
 * list through the application. Message 4 clears the stored clients, and any other value does
 * nothing.
 */
package com.sohu.auto.buyautoforagencyer.content;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyautoforagencyer.dialog.AppUpdateManager;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo;
import com.sohu.auto.buyautoforagencyer.model.GroupInfo;

import java.util.ArrayList;

final class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				AppUpdateManager.getInstance().checkUpdate(activity, true, new ExitCallback(this));
				break;
			case 3: {
				// Null or empty groups save nothing, so clients stored earlier stay as they were.
				if (activity.dealerGroups != null && activity.dealerGroups.size() != 0) {
					ArrayList<ClientInfo> clients = new ArrayList<ClientInfo>();
					ClientInfo client = null;
					for (GroupInfo groupInfo : activity.dealerGroups) {
						// Clients keep group order, and each group's list order within it.
						clients.addAll(groupInfo.list);
					}
					for (int i = 0; i < clients.size(); i++) {
						client = clients.get(i);
						// carTypeName and brandName must be non-null, or contains throws. Example:
						// series "A4L", brand "Audi", style "2.0T" gives "AudiA4L 2.0T".
						if (client.carTypeName.contains(client.brandName)) {
							client.carName = client.carTypeName + " " + client.carStyleName;
						} else {
							client.carName = client.brandName + client.carTypeName + " " + client.carStyleName;
						}
					}
					activity.app.saveClients(clients);
					break;
				}
				break;
			}
			case 4:
				activity.app.clearClientsDatabase();
				break;
			default:
				break;
		}
	}
}
