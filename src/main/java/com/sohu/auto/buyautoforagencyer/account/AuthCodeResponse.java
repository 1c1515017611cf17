/*
 * Reads the auth code from the RESULT object of a JSON reply; parsing reports success even when
 * that value is absent, leaving authCode null.
 */
package com.sohu.auto.buyautoforagencyer.account;

import com.sohu.auto.core.network.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthCodeResponse extends JsonResponse {
	public String authCode;

	@Override
	protected final boolean parseJson(JSONObject jObject) {
		try {
			authCode = jObject.getJSONObject("RESULT").getString("authCode");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
}
