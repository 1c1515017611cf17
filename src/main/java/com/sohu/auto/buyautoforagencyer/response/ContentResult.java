/*
 * Copies the top-level "content" string of a reply into the public content field. Parsing reports
 * success even when that key is absent, and content then stays null.
 */
package com.sohu.auto.buyautoforagencyer.response;

import com.sohu.auto.core.network.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取返回数据中的content字段
 */
public final class ContentResult extends JsonResponse {

	public String content;

	public ContentResult() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sohu.auto.common.net.JsonResponse#parseJson(org.json.JSONObject)
	 */
	@Override
	protected boolean parseJson(final JSONObject data) {
		try {
			content = data.getString("content");
		} catch (final JSONException e) {
			e.printStackTrace();
		}

		return true;
	}
}
