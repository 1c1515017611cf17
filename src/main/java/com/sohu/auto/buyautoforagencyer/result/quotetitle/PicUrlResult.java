/*
 * Reads the picture URL that the upload reply returns under RESULT.picUrl. If either key is
 * missing, picUrl stays null and parsing still reports success.
 */
package com.sohu.auto.buyautoforagencyer.result.quotetitle;

import com.sohu.auto.core.network.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片上传后返回的图片地址
 */
public final class PicUrlResult extends JsonResponse {

	public String picUrl;

	public PicUrlResult() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sohu.auto.common.net.JsonResponse#parseJson(org.json.JSONObject)
	 */
	@Override
	protected boolean parseJson(final JSONObject data) {
		try {
			picUrl = data.getJSONObject("RESULT").getString("picUrl");
		} catch (final JSONException e) {
			e.printStackTrace();
		}

		return true;
	}
}
