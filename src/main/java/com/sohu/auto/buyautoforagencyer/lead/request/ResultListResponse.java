/*
 * Collects each element of the reply's top-level RESULT array as a string into results.
 */
package com.sohu.auto.buyautoforagencyer.lead.request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sohu.auto.core.network.JsonResponse;

public final class ResultListResponse extends JsonResponse
{
	/**
	 * A raw ArrayList holding the string values in array order.
	 */
	public ArrayList results;
	
	public ResultListResponse()
	{
		results = new ArrayList();
	}

	@Override
	protected boolean parseJson(JSONObject jsonObject)
	{
		try {
			JSONArray jRecords = jsonObject.getJSONArray("RESULT");
			if (jRecords != null) {
				final int count = jRecords.length();
				if (count > 0) {
					for (int i = 0; i < count; ++i)
					{
						results.add(jRecords.getString(i));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns true whether or not RESULT was present or could be parsed.
		return true;
	}

}
