/*
 * Takes the quoteId from the RESULT of a submit reply; when it is absent, quoteId stays null,
 * though parse still returns true.
 */
package com.sohu.auto.buyautoforagencyer.quote;

import com.sohu.auto.core.network.JsonResponse;

import org.json.JSONObject;

/**
 * 报价单id响应
 */
public final class QuoteIdResponse extends JsonResponse {
	public String quoteId;

	@Override
	protected final boolean parseJson(JSONObject jObject) {
		try {
			quoteId = jObject.getJSONObject("RESULT").getString("quoteId");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
