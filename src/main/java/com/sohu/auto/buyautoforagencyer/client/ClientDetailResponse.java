/*
 * Parses the full client detail reply into one ClientInfo2 in three stages. Profile fields come
 * first, then the selectCars array as a list of DealerInfo entries, then the purchase fields it
 * shares with ClientCityResponse. Text fields are URL-decoded as GBK; ids, times and codes are
 * copied as returned.
 */
package com.sohu.auto.buyautoforagencyer.client;

import com.sohu.auto.core.network.JsonResponse;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo2;
import com.sohu.auto.buyautoforagencyer.model.DealerInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClientDetailResponse extends JsonResponse {

	/**
	 * Created up front, so callers get a non-null object even when parsing fails partway.
	 */
	public ClientInfo2 clientDetail = new ClientInfo2();

	@Override
	protected final boolean parseJson(JSONObject json) {
		try {
			// A missing RESULT or any missing key throws JSONException, which ends parsing at that
			// field. Fields already set keep their values.
			JSONObject result = json.getJSONObject("RESULT");
			clientDetail.createTime = result.getString("createTime");
			clientDetail.clientStart = result.getString("clientStart");
			clientDetail.passportId = result.getString("passportId");
			clientDetail.remark = URLDecoder.decode(result.getString("remark"), "GBK");
			clientDetail.phone = result.getString("tel");
			clientDetail.name = URLDecoder.decode(result.getString("defineName"), "GBK");
			clientDetail.clientId = result.getString("clientId");
			clientDetail.contactTime = result.getString("contactTime");
			clientDetail.source = result.getString("source");
			clientDetail.address = URLDecoder.decode(result.getString("address"), "GBK");
			clientDetail.modifyTime = result.getString("modifyTime");
			clientDetail.userName = URLDecoder.decode(result.getString("usrName"), "GBK");
			JSONArray selectCars = result.getJSONArray("selectCars");
			ArrayList<DealerInfo> carList = new ArrayList<DealerInfo>();
			for (int i = 0, len = selectCars.length(); i < len; i++) {
				JSONObject jo = selectCars.getJSONObject(i);
				// Each selected car is stored in a DealerInfo by reusing its slots. address takes
				// carTypeId, phone the decoded carTypeName, remark the decoded carStyleName,
				// dealerName the decoded brandName, dealerId brandId and contact carStyleId.
				DealerInfo car = new DealerInfo();
				car.address = jo.getString("carTypeId");
				car.phone = URLDecoder.decode(jo.getString("carTypeName"), "GBK");
				car.remark = URLDecoder.decode(jo.getString("carStyleName"), "GBK");
				car.dealerName = URLDecoder.decode(jo.getString("brandName"), "GBK");
				car.dealerId = jo.getString("brandId");
				car.contact = jo.getString("carStyleId");
				carList.add(car);
			}
			// carList is assigned only after every car parses. A bad car leaves
			// clientDetail.intentions unchanged.
			clientDetail.intentions = carList;
            // These purchase fields are read only after the whole car loop succeeds, so a failure
            // on any car leaves them unset.
            clientDetail.buyCity = URLDecoder.decode(result.getString("city"), "GBK");
            clientDetail.brandCity = URLDecoder.decode(result.getString("pullDownCity"), "GBK");
            clientDetail.cityCode = result.getString("cityCode");
            clientDetail.buyType = result.getString("buyCarType");
            clientDetail.testDrive = result.getString("testDrive");
            clientDetail.payWay = result.getString("loanBuyCar");
            // mobilePhone is kept apart from phone, which already holds tel.
            clientDetail.mobilePhone = result.getString("mobilePhone");
            clientDetail.buyTime = result.getString("distillCarType");


		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Returns true whether or not parsing finished.
        return true;
	}
}
