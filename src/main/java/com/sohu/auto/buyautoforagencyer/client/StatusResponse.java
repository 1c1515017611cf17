/*
 * Reads the top-level STATUS string into status. If the key is missing, status stays null;
 * parseJson returns true either way.
 */
package com.sohu.auto.buyautoforagencyer.client;

import com.sohu.auto.core.network.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatusResponse extends JsonResponse {

    public String status;

    @Override
    protected final boolean parseJson(JSONObject json) {
        try {
            status = json.getString("STATUS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

}
