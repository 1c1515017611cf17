/*
 * Keeps the top-level STATUS string of a reply; if the key is missing, status stays null, yet
 * parse still reports success.
 */
package com.sohu.auto.buyautoforagencyer.account;

import com.sohu.auto.core.network.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 状态响应
 */
public final class StatusResponse extends JsonResponse {
	public String status;

	@Override
	protected final boolean parseJson(JSONObject jObject) {
		try {
			status = jObject.getString("STATUS");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
}
