/*
 * Parses a login reply: seven profile strings are copied from RESULT, and the two display names
 * are GBK-URL-decoded.
 */
package com.sohu.auto.buyautoforagencyer.account;

import com.sohu.auto.core.network.JsonResponse;

import java.net.URLDecoder;

import org.json.JSONObject;

public final class LoginResponse extends JsonResponse {
	
    public String token, manId, manName, dealerId, picUrl, mobilePhone, dealerName;
    @Override
    protected final boolean parseJson(JSONObject jObject) {
    	JSONObject result;
		// Fields are filled in order, so when a key is missing the earlier fields keep their
		// values, the rest stay null, and parse still reports success.
		try {
			result = jObject.getJSONObject("RESULT");
			token = result.getString("token");
	    	manId = result.getString("manId");
	    	manName = URLDecoder.decode(result.getString("manName"), "GBK");
	    	dealerId = result.getString("dealerId");
	    	picUrl = result.getString("picUrl");
	    	mobilePhone = result.getString("mobilePhone");
	    	dealerName = URLDecoder.decode(result.getString("dealerName"), "GBK");
		} catch (Exception e) {
			e.printStackTrace();
		}
        return true;
    }
}
