/*
 * Response for requests whose reply body is ignored: any JSON object parses as success.
 */
package com.sohu.auto.buyautoforagencyer.account;

import com.sohu.auto.core.network.JsonResponse;

import org.json.JSONObject;

public final class AckResponse extends JsonResponse {
    @Override
    protected final boolean parseJson(JSONObject response) {
        return true;
    }
}
