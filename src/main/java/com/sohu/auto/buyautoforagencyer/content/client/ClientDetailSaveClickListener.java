/*
 * Save click handler that only sends empty message 2 to the detail handler, which builds the draft
 * and runs the update there.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;

final class ClientDetailSaveClickListener implements View.OnClickListener {
    ClientDetailSaveClickListener(ClientDetailActivity clientDetailActivity) {
       this.clientDetailActivity = clientDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        clientDetailActivity.handler.sendEmptyMessage(2);
    }

    final ClientDetailActivity clientDetailActivity;
}
