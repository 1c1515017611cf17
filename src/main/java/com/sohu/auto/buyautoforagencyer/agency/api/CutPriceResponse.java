/*
 * Reads the RESULT object of a server reply into three public string fields: the price id, the
 * cut-price time and priceN.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import com.sohu.auto.core.network.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class CutPriceResponse extends BaseResponse {

	public String cutPriceTime;
	public String curPriceId;
	public String priceN;

	@Override
	protected final boolean parseJson(JSONObject object) {
		try {
			JSONObject jsobj = object.getJSONObject("RESULT");
			curPriceId = jsobj.getString("curPriceId");
			cutPriceTime = jsobj.getString("cutPriceTime");
			priceN = jsobj.getString("priceN");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns true even when a key is missing; fields read before the failure keep their
		// values.
		return true;
	}

}
