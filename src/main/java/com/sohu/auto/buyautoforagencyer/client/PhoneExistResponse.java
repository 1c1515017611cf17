/*
 * Reads RESULT.isExist into exists. If RESULT or isExist is missing, exists stays "0"; parseJson
 * returns true either way.
 */
package com.sohu.auto.buyautoforagencyer.client;

import com.sohu.auto.core.network.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneExistResponse extends JsonResponse{

    /***电话是否存在*/
    public String exists = "0";


    @Override
    protected final boolean parseJson(JSONObject json) {
        try {
            JSONObject resultJson = json.getJSONObject("RESULT");
            exists = resultJson.getString("isExist");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
