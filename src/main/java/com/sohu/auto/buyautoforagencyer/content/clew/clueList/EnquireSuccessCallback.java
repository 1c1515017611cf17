/*
 * Handles a completed AgencyerCheckRequest: only a status of exactly "0" posts message 0 with the
 * clue, which makes the handler dial brandLogo.
 */
package com.sohu.auto.buyautoforagencyer.content.clew.clueList;

import android.os.Message;
import android.text.TextUtils;

import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.api.AgencyerCheckResponse;
import com.sohu.auto.buyautoforagencyer.model.BrandGroup;

final class EnquireSuccessCallback implements ResponseCallback {
    final EnquireClueAdapter adapter;
    private final BrandGroup clue;

    EnquireSuccessCallback(EnquireClueAdapter adapter, BrandGroup clue) {
        this.adapter = adapter;
        this.clue = clue;
    }

    @Override
    public final void onResponse(Response response) {
        // The cast assumes the request always produces an AgencyerCheckResponse.
        AgencyerCheckResponse checkResponse = (AgencyerCheckResponse) response;
        // An empty or different status posts nothing, so the progress bar stays visible and no
        // toast appears.
        if (!TextUtils.isEmpty(checkResponse.status) && checkResponse.status.equals("0")) {
            Message message = adapter.handler.obtainMessage(0, clue);
            adapter.handler.sendMessage(message);
        }
    }

}
