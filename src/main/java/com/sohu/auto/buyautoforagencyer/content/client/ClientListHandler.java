/*
 * Message handler that applies client-list results to the screen, on the thread whose Looper it
 * was created on. Codes 0, 2 and 3 switch between the list and the empty view and end the pull
 * refresh. Code 1 opens the detail screen, and code 4 reloads using the current clientQuery.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyautoforagencyer.content.client.adapter.ClientListAdapter;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo2;

final class ClientListHandler extends Handler {
    ClientListHandler(ClientActivity clientActivity) {
       this.clientActivity = clientActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            clientActivity.emptyView.setVisibility(View.GONE);
            clientActivity.clientList.setVisibility(View.VISIBLE);
            // A new adapter is built over clientLists each time, so the load callback must replace
            // that list before message 0 is sent.
            clientActivity.clientAdapter = new ClientListAdapter(clientActivity, clientActivity.clientLists);
            clientActivity.clientList.setAdapter(clientActivity.clientAdapter);
            // Every group is expanded; for example, three groups give expandGroup(0),
            // expandGroup(1) and expandGroup(2).
            for (int i = 0; i < clientActivity.clientLists.size(); i++) {
                clientActivity.clientList.expandGroup(i);
            }
            clientActivity.endPullRefresh();
            break;
        case 1:
            ClientInfo2 clientItem = (ClientInfo2) msg.obj;
            Intent intent = new Intent(clientActivity, ClientDetailActivity.class);
            intent.putExtra("clientinfo", clientItem);
            // Request code 102 tags the detail screen's result.
            clientActivity.startActivityForResult(intent, 102);
            break;
        case 2:
            clientActivity.windowToaster((String) msg.obj);
            clientActivity.emptyView.setVisibility(View.VISIBLE);
            clientActivity.clientList.setVisibility(View.GONE);
            clientActivity.endPullRefresh();
            break;
        case 3:
            clientActivity.emptyView.setVisibility(View.VISIBLE);
            clientActivity.clientList.setVisibility(View.GONE);
            clientActivity.endPullRefresh();
            break;
        case 4:
            clientActivity.loadClients(clientActivity.clientQuery);
            break;
        default:
            break;
        }
    }

    final ClientActivity clientActivity;
}
