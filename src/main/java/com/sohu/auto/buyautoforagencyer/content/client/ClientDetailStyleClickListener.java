/*
 * Click handler for one dealer row on the client-detail screen.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;

import com.sohu.auto.buyautoforagencyer.model.DealerInfo;

final class ClientDetailStyleClickListener implements View.OnClickListener {
    ClientDetailStyleClickListener(ClientDetailActivity clientDetailActivity, DealerInfo clientItem, int position) {
       this.clientDetailActivity = clientDetailActivity;
       this.clientItem = clientItem;
       this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The dealer's contact and row index are stored on the activity before the post. Message 0
        // in the detail handler later reads pendingPhone as the carStyleId extra.
        clientDetailActivity.pendingPhone = clientItem.contact;
        clientDetailActivity.intentionIndex = position;
        clientDetailActivity.postDealerPhone(clientDetailActivity.app.manId, clientDetailActivity.client.clientId, clientItem.dealerId, clientItem.address, clientItem.contact);
    }
    
    final ClientDetailActivity clientDetailActivity;
    private final DealerInfo clientItem;
    private final int position;

}
