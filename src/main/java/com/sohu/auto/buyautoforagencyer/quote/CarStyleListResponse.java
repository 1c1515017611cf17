/*
 * Parses a car style list reply into SelectableItem entries, taking the total count and, for each
 * item, the style name (GBK-decoded), style id, guide price, quote price and quote id.
 */
package com.sohu.auto.buyautoforagencyer.quote;

import com.sohu.auto.core.network.JsonResponse;
import com.sohu.auto.buyautoforagencyer.model.SelectableItem;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车型列表响应
 */
public final class CarStyleListResponse extends JsonResponse {
	public int total;
	public ArrayList carStyles = new ArrayList();

	@Override
	protected final boolean parseJson(JSONObject jObject) {
		try {
			JSONObject result = jObject.getJSONObject("RESULT");
			total = result.getInt("total");
			JSONArray items = result.getJSONArray("items");
			for (int i = 0; i < items.length(); i++) {
				JSONObject itemJson = items.getJSONObject(i);
				SelectableItem item = new SelectableItem();
				item.itemId = URLDecoder.decode(itemJson.getString("carStyleName"),
						"GBK");
				item.itemName = itemJson.getString("carStyleId");
				item.itemCode = itemJson.getString("guidePrice");
				item.itemDesc = itemJson.getString("quotePrice");
				// Unlike the getString calls, optString gives an empty string when quoteId is
				// absent, so an item without it is still added.
				item.itemValue = itemJson.optString("quoteId");
				carStyles.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
