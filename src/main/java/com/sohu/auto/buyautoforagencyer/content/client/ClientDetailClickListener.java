/*
 * Forwards every click on its view to the activity's deleteClient, whichever view was clicked.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;

final class ClientDetailClickListener implements View.OnClickListener {
    final ClientDetailActivity activity;

    ClientDetailClickListener(ClientDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.deleteClient();
    }
}
