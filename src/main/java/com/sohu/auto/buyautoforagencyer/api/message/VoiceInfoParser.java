/*
 * Reads curId and cutPriceTime from the RESULT of a voice upload reply; a missing key leaves that
 * field, and any field read after it, null, and true is still returned.
 */
package com.sohu.auto.buyautoforagencyer.api.message;

import com.sohu.auto.core.network.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class VoiceInfoParser extends JsonResponse {
	public String curId;
	public String cutPriceTime;
	
	@Override
	protected boolean parseJson(JSONObject resultObject) {
        try {
            JSONObject jsonObject = resultObject.getJSONObject("RESULT");
            curId = jsonObject.getString("curId");
            cutPriceTime = jsonObject.getString("cutPriceTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
	}

}
