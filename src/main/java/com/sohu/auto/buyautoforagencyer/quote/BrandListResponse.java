/*
 * Turns a paged brand list reply into QuoteModel objects: total is the server's overall count, and
 * each entry in items becomes one model, with its brand, sub-brand and car type names GBK-decoded.
 */
package com.sohu.auto.buyautoforagencyer.quote;

import com.sohu.auto.core.network.JsonResponse;
import com.sohu.auto.buyautoforagencyer.model.QuoteModel;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 品牌列表响应
 */
public final class BrandListResponse extends JsonResponse {
	public int total;
	/**
	 * Raw list of QuoteModel; parseJson only appends to it.
	 */
	public ArrayList brands = new ArrayList();

	@Override
	protected final boolean parseJson(JSONObject jObject) {
		try {
			JSONObject result = jObject.getJSONObject("RESULT");
			total = result.getInt("total");
			JSONArray items = result.getJSONArray("items");
			// A missing key in item i ends the loop, leaving items 0 to i-1 in brands while parse
			// still returns true.
			for (int i = 0; i < items.length(); i++) {
				JSONObject itemJson = items.getJSONObject(i);
				QuoteModel quoteModel = new QuoteModel();
				quoteModel.brandName = URLDecoder.decode(itemJson.getString("brandName"), "GBK");
				quoteModel.brandId = itemJson.getString("brandId");
				quoteModel.subBrandName = URLDecoder.decode(itemJson.getString("subBrandName"), "GBK");
				quoteModel.subBrandId = itemJson.getString("subBrandId");
				quoteModel.modelName = URLDecoder.decode(itemJson.getString("carTypeName"), "GBK");
				quoteModel.modelId = itemJson.getString("carTypeId");
				quoteModel.dealerId = itemJson.getString("dealerId");
				quoteModel.picUrl = itemJson.getString("carImg");
				brands.add(quoteModel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
