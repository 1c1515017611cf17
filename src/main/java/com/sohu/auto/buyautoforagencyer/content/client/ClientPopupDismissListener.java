/*
 * Popup dismiss listener for the client screen whose onDismiss is empty, so a dismissal triggers
 * no extra work.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.widget.PopupWindow;

final class ClientPopupDismissListener implements PopupWindow.OnDismissListener{
    ClientPopupDismissListener(ClientActivity clientActivity) {
       this.clientActivity = clientActivity;
    }

    @Override
    public final void onDismiss() {
    }
    
    final ClientActivity clientActivity;

}
