/*
 * Sort-by-recent choice in the client popup. It always dismisses the popup. Only when the title
 * lacks the recent label does it set clientQuery to "3", reload and relabel, so a later message 4
 * reload keeps this order.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;
import android.widget.TextView;

final class ClientSortByRecentListener implements View.OnClickListener {
    ClientSortByRecentListener(ClientPopupOpenListener owner, TextView title) {
       popupOwner = owner;
       this.title = title;
    }

    @Override
    public final void onClick(View v) {
        popupOwner.clientActivity.popupWindow.dismiss();
        if (!title.getText().toString().contains("最近")) {
            popupOwner.clientActivity.clientQuery = "3";
            popupOwner.clientActivity.loadClients("3");
            title.setText("按最近");
        }

    }
    
    private final TextView title;
    final ClientPopupOpenListener popupOwner;

}
