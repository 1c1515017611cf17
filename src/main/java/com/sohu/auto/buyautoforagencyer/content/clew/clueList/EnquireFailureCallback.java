/*
 * Maps error codes from an AgencyerCheckRequest to messages for EnquireClueHandler. Codes 100, 101
 * and 103 to 106 show the server text, and 102 shows the call-limit toast. Every other code is
 * sent as message 0 with the clue, so the number is still dialed.
 */
package com.sohu.auto.buyautoforagencyer.content.clew.clueList;

import android.os.Message;

import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;
import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.buyautoforagencyer.model.BrandGroup;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

final class EnquireFailureCallback implements ErrorListener {
    final EnquireClueAdapter adapter;
    private final BrandGroup clue;

    EnquireFailureCallback(EnquireClueAdapter adapter, BrandGroup clue) {
        this.adapter = adapter;
        this.clue = clue;
    }

    @Override
    public final void onError(ErrorResponse response, RequestInfo requestInfo) {
        // A null response posts nothing, so the progress bar stays visible.
        if (response == null) {
            return;
        }
        switch (response.getCode()) {
        case 100:
        case 101:
        case 103:
        case 104:
        case 105:
        case 106:
            try {
                // The server text arrives URL-encoded and is decoded as GBK; a "+" also decodes to
                // a space.
                String message = URLDecoder.decode(response.getMessage(), "GBK");
                Message message2 = adapter.handler.obtainMessage(2, message);
                adapter.handler.sendMessage(message2);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If GBK is unsupported, message 3 shows the bad-encoding toast instead.
                adapter.handler.sendEmptyMessage(3);
            }
            break;
        case 102:
            // 十分钟内呼叫次数已达上限
            adapter.handler.sendEmptyMessage(1);
            break;
        default:
            Message message = adapter.handler.obtainMessage(0, clue);
            adapter.handler.sendMessage(message);
            break;
        }
    }
}
