/*
 * Click listener whose onClick does nothing, so a click on its view is consumed with no effect.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;

final class ClientNoopClickListener implements View.OnClickListener {
    ClientNoopClickListener(ClientActivity clientActivity) {
       this.clientActivity = clientActivity;
    }

    @Override
    public final void onClick(View v) {
    }
    
    final ClientActivity clientActivity;

}
