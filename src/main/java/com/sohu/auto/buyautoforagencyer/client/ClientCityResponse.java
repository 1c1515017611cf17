/*
 * Parses an offer reply into a ClientInfo2. parseJson reads the RESULT object, GBK-decodes the two
 * city names and copies the other purchase fields as plain strings.
 */
package com.sohu.auto.buyautoforagencyer.client;

import com.sohu.auto.core.network.JsonResponse;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**报价单*/
public final class ClientCityResponse extends JsonResponse{
	/***详细的顾客信息 */
	public ClientInfo2 clientDetail = new ClientInfo2();

	@Override
	protected final boolean parseJson(JSONObject json) {
		try {
			JSONObject resultJson = json.getJSONObject("RESULT");
			// Fields are filled in order. A missing key or a failed decode stops parsing there,
			// keeps the earlier values and leaves the later ones at their ClientInfo2 defaults.
			clientDetail.buyCity = URLDecoder.decode(resultJson.getString("city"), "GBK");
            clientDetail.brandCity = URLDecoder.decode(resultJson.getString("pullDownCity"), "GBK");
            clientDetail.cityCode = resultJson.getString("cityCode");
            clientDetail.buyType = resultJson.getString("buyCarType");
            clientDetail.testDrive = resultJson.getString("testDrive");
            clientDetail.payWay = resultJson.getString("loanBuyCar");
            // Here phone is taken from mobilePhone. ClientDetailResponse instead fills phone from
            // tel and keeps mobilePhone in its own field.
            clientDetail.phone = resultJson.getString("mobilePhone");
            clientDetail.buyTime = resultJson.getString("distillCarType");

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returns true even after a caught exception, so a partial parse looks like a full one.
        return true;
	}

}
