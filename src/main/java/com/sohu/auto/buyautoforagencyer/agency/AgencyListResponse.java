/*
 * Decodes agency names from a reply's RESULT object into a fixed array of twenty slots.
 */
package com.sohu.auto.buyautoforagencyer.agency;

import com.sohu.auto.core.network.JsonResponse;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * RESULT 中以 "0" 到 "19" 为键的 20 个条目
 */
public final class AgencyListResponse extends JsonResponse {
	public String[] agencyNames = new String[20];
	
    @Override
    protected final boolean parseJson(JSONObject jObject) {
        JSONObject result;
		try {
			result = jObject.getJSONObject("RESULT");
			// Stops at the first missing key: for example, if only keys 0 to 4 exist, slots 0 to 4
			// are filled and slots 5 to 19 stay null.
			for (int i=0; i< 20; i++) {
				agencyNames[i] = URLDecoder.decode(result.getString(i+""), "GBK");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        return true;
    }
}
