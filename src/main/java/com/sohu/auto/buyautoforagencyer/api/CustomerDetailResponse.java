/*
 * Parses a single RESULT object into a ClewInfo held in customerDetail, using the same key layout
 * as ClientDetailResponse. Text fields are URL-decoded as GBK, and each selectCars entry becomes a
 * DealerInfo in intentions. The first missing required key stops parsing, so fields after it keep
 * their defaults.
 */
package com.sohu.auto.buyautoforagencyer.api;

import com.sohu.auto.core.network.JsonResponse;
import com.sohu.auto.buyautoforagencyer.model.ClewInfo;
import com.sohu.auto.buyautoforagencyer.model.DealerInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerDetailResponse extends JsonResponse {
	public ClewInfo customerDetail = new ClewInfo();

	@Override
	protected boolean parseJson(final JSONObject data){
		try {
			JSONObject jsonObject = data.getJSONObject("RESULT");
			customerDetail.address = URLDecoder.decode(jsonObject.getString("address"), "GBK");
			customerDetail.clientId = jsonObject.getString("clientId");
			customerDetail.clientStart = jsonObject.getString("clientStart");
			customerDetail.contactTime = jsonObject.getString("contactTime");
			customerDetail.createTime = jsonObject.getString("createTime");
			customerDetail.realName =URLDecoder.decode( jsonObject.getString("defineName"),"GBK");
			customerDetail.modifyTime = jsonObject.getString("modifyTime");
			customerDetail.passportId = jsonObject.getString("passportId");
			customerDetail.remark = URLDecoder.decode(jsonObject.getString("remark"),"GBK");
			customerDetail.source = jsonObject.getString("source");
			customerDetail.phone = jsonObject.getString("tel");
			customerDetail.userName = URLDecoder.decode(jsonObject.getString("usrName"),"GBK");
			// optString makes usrId optional: a missing key yields an empty string, whereas any
			// getString key above aborts the parse.
			customerDetail.userId = jsonObject.optString("usrId");
			
			JSONArray jsonArray = jsonObject.getJSONArray("selectCars");
			if(jsonArray!=null){
				int count = jsonArray.length();
				for(int i =0; i<count; i++){
					JSONObject obj = jsonArray.getJSONObject(i);
					// Car data is stored in DealerInfo slots: brand id and name go into dealerId
					// and dealerName, style id and name into contact and remark, and type id and
					// name into address and phone.
					DealerInfo item = new DealerInfo();
					item.dealerId = obj.getString("brandId");
					item.dealerName = URLDecoder.decode(obj.getString("brandName"),"GBK");
					item.contact = obj.getString("carStyleId");
					item.remark = URLDecoder.decode(obj.getString("carStyleName"),"GBK");
					item.address = obj.getString("carTypeId");
					item.phone = URLDecoder.decode(obj.getString("carTypeName"),"GBK");
					customerDetail.intentions.add(item);
				}
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        // Returns true whenever it returns, even after a caught failure, so a partly filled
        // customerDetail looks the same as a full one.
        return true;
    }
}
