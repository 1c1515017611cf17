/*
 * Response type for calls whose reply has nothing to read. parseJson ignores the data and always
 * reports success.
 */
package com.sohu.auto.buyautoforagencyer.result.quotetitle;

import com.sohu.auto.core.network.JsonResponse;

import org.json.JSONObject;

/**
 * 不解析任何字段的结果
 */
public final class EmptyResult extends JsonResponse {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sohu.auto.common.net.JsonResponse#parseJson(org.json.JSONObject)
	 */
	@Override
	protected boolean parseJson(final JSONObject data) {
		return true;
	}
}
