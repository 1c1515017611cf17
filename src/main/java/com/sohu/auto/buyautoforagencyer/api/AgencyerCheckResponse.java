/*
 * Reads the STATUS string from a parsed JSON reply into a public field.
 */
package com.sohu.auto.buyautoforagencyer.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.sohu.auto.core.network.JsonResponse;

public final class AgencyerCheckResponse extends JsonResponse {
	/**
	 * 服务器返回的 "STATUS" 字段
	 */
	public String status;
	
	@Override
	protected boolean parseJson(final JSONObject data){
		try {
			status = data.getString("STATUS");
		} catch (JSONException e) {
			e.printStackTrace();
		}
        // Returns true even when STATUS is missing, in which case status stays null.
        return true;
    }

}
