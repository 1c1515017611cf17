/*
 * Reads RESULT.total into total for MessageCountRequest; on any failure total keeps its previous
 * value, which is 0 for a fresh parser, and true is still returned.
 */
package com.sohu.auto.buyautoforagencyer.api.message;

import com.sohu.auto.core.network.JsonResponse;

import org.json.JSONObject;

public final class MessageCountParser extends JsonResponse{	
	public int total;
	
	@Override
	protected boolean parseJson(JSONObject resultObject) {
		try {
			JSONObject object = resultObject.getJSONObject("RESULT");
			total = object.getInt("total");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
