/*
 * Reports a completed UserAgencyerRequest as message 0 with the clue, whatever the response holds,
 * so the handler saves the client and dials configGroup.
 */
package com.sohu.auto.buyautoforagencyer.content.clew.clueList;

import android.os.Message;

import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.model.ConfigItem;

final class AccurateSuccessCallback implements ResponseCallback {
    final AccurateClueAdapter adapter;
    private final ConfigItem clue;

    AccurateSuccessCallback(AccurateClueAdapter adapter, ConfigItem clue) {
        this.adapter = adapter;
        this.clue = clue;
    }

    @Override
    public final void onResponse(Response response) {
        // what 0 selects the save-and-dial branch in AccurateClueHandler.
        Message message = adapter.handler.obtainMessage(0, clue);
        adapter.handler.sendMessage(message);
    }

}
