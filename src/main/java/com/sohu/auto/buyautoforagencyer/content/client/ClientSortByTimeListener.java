/*
 * Sort-by-time choice in the client popup. It always dismisses the popup. Only when the title
 * lacks the time label does it set clientQuery to "0", reload and relabel, so a later message 4
 * reload keeps this order.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;
import android.widget.TextView;

final class ClientSortByTimeListener implements View.OnClickListener {
    ClientSortByTimeListener(ClientPopupOpenListener owner, TextView title) {
       popupOwner = owner;
       this.title = title;
    }

    @Override
    public final void onClick(View v) {
        popupOwner.clientActivity.popupWindow.dismiss();
        if (!title.getText().toString().contains("时间")) {
            popupOwner.clientActivity.clientQuery = "0";
            popupOwner.clientActivity.loadClients("0");
            title.setText("按时间");
        }
    }

    private final TextView title;
    final ClientPopupOpenListener popupOwner;
}
