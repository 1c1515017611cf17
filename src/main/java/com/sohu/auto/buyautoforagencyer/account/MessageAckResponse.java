/*
 * Reply for the message request; its body is ignored and any JSON object counts as parsed.
 */
package com.sohu.auto.buyautoforagencyer.account;

import com.sohu.auto.core.network.JsonResponse;

import org.json.JSONObject;

public final class MessageAckResponse extends JsonResponse {
    @Override
    protected final boolean parseJson(JSONObject response) {
        return true;
    }
}
