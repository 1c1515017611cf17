/*
 * Reads RESULT.state from an add-client reply into state. If RESULT or state is missing, state
 * stays "0"; parseJson returns true either way.
 */
package com.sohu.auto.buyautoforagencyer.client;

import com.sohu.auto.core.network.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClientStateResponse extends JsonResponse{

    /***状态值 */
    public String state = "0";

    @Override
    protected final boolean parseJson(JSONObject json) {
        try {
            JSONObject resultJson = json.getJSONObject("RESULT");
            state = resultJson.getString("state");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

}
