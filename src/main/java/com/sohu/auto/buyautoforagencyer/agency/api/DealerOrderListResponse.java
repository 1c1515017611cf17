/*
 * Parses one page of the dealer offer list. parseJson reads total and the items array under RESULT
 * and turns each entry into an IndentInfo appended to items. The brand, car type and style names
 * are GBK URL-decoded, and the other fields are copied as raw strings.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import com.sohu.auto.buyautoforagencyer.model.IndentInfo;
import com.sohu.auto.core.network.JsonResponse;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * 获取各车行与订单相关的报价列表
 */
public final class DealerOrderListResponse extends JsonResponse
{
    public int total;
    public ArrayList items;
    
    public DealerOrderListResponse()
    {
        // The list is created here rather than in parseJson, so items is non-null even when RESULT
        // is missing, and an empty items array leaves it empty.
        items = new ArrayList();
    }
    
    @Override
    protected boolean parseJson(JSONObject jsonObject)
    {
        try {
			jsonObject = jsonObject.getJSONObject("RESULT");

			total = jsonObject.getInt("total");
			
			JSONArray array = jsonObject.getJSONArray("items");

			// Each entry needs all ten keys; a missing one throws and stops the loop, keeping the
			// entries already added.
			for (int i = 0; i < array.length(); i++) {
				JSONObject params = array.getJSONObject(i);
				IndentInfo indentInfo = new IndentInfo();
				indentInfo.offerId = params.getString("offerId");
				indentInfo.usrId = params.getString("usrId");
				indentInfo.usrName = params.getString("usrName");
				indentInfo.sysSource = params.getString("sysSource");
				indentInfo.brandName = URLDecoder.decode(params.getString("brandName"), "GBK");// 品牌名
				indentInfo.carTypeName = URLDecoder.decode(params.getString("carTypeName"),"GBK");// 车型名
				indentInfo.carStyleName = URLDecoder.decode(params.getString("carStyleName"),"GBK");// 型号名
				indentInfo.dicker = params.getString("dicker");
				indentInfo.priceN = params.getString("priceN");
  				indentInfo.validate = params.getString("validate");

				items.add(indentInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        // Returns true even after an exception. If total was not read, it stays 0.
        return true;
    }
}
