/*
 * Add-client click handler. It logs an analytics event, then opens the add-client screen for a
 * result with request code 100, which the client activity can match in onActivityResult.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class ClientAddClickListener implements View.OnClickListener {
    ClientAddClickListener(ClientActivity clientActivity) {
       this.clientActivity = clientActivity;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(clientActivity.context, "B_AddCust", "button");
        Intent intent = new Intent(clientActivity, AddNewClientActivity.class);
        clientActivity.startActivityForResult(intent, 100);
    }

    final ClientActivity clientActivity;
}
