/*
 * Reply parser whose parseJson ignores the body and always returns true, so it carries no data.
 */
package com.sohu.auto.buyautoforagencyer.client;

import com.sohu.auto.core.network.JsonResponse;

import org.json.JSONObject;

public final class ClientIdResponse extends JsonResponse{

    @Override
    protected final boolean parseJson(JSONObject json) {
        return true;
    }

}
