/*
 * Reply to a title change; the body is ignored and any JSON object parses as success.
 */
package com.sohu.auto.buyautoforagencyer.quote;

import com.sohu.auto.core.network.JsonResponse;

import org.json.JSONObject;

/**
 * 报价响应
 */
public final class QuoteAckResponse extends JsonResponse {
	@Override
	protected final boolean parseJson(JSONObject response) {
		return true;
	}
}
