/*
 * Turns the JSON reply for one client into a ClientInfo2. The RESULT object's string fields are
 * copied onto detail, each entry of selectCars becomes a DealerInfo in detail.intentions, and each
 * string in callRecords is appended to detail.callRecords. ClientDetailRequest creates this
 * parser, and callers read detail once parsing is done.
 */
package com.sohu.auto.buyautoforagencyer.api.client;

import com.sohu.auto.core.network.JsonResponse;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo2;
import com.sohu.auto.buyautoforagencyer.model.DealerInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClientDetailParser extends JsonResponse {
	
	/**
	 * Created with the parser and filled in place; the two lists are appended to, not replaced.
	 */
	public ClientInfo2 detail = new ClientInfo2();
	
	@Override
	protected boolean parseJson(JSONObject resultObject) {
		
        try {
            JSONObject jsonObject = resultObject.getJSONObject("RESULT");
           
            detail.name = jsonObject.getString("defineUsrName");
            detail.memo = jsonObject.getString("remark");
            detail.clewStatus = jsonObject.getString("opFlag");
            detail.phone = jsonObject.getString("mobilePhone");
            detail.buyType = jsonObject.getString("buyCarType");
            detail.buyCity = jsonObject.getString("buyCarCity");
            detail.brandCity = jsonObject.getString("pullDownCity");
            detail.testDrive = jsonObject.getString("testDrive");
            detail.payWay = jsonObject.getString("loanBuyCar");
            detail.buyTime = jsonObject.getString("intentType");
            
            JSONArray selectCars = jsonObject.getJSONArray("selectCars");
            for(int i=0,length=selectCars.length(); i<length; i++) {
            	JSONObject carObject = selectCars.getJSONObject(i);
            	
                DealerInfo car=new DealerInfo();
                // The DealerInfo fields serve as slots here: dealerName holds the brand name,
                // phone holds the car type name and remark holds the car style name.
                car.dealerName = carObject.getString("brandName");
                car.phone = carObject.getString("carTypeName");
                car.remark = carObject.getString("carStyleName");

                detail.intentions.add(car);
            }
            
            JSONArray callRecords = jsonObject.getJSONArray("callRecords");
            for(int i=0,length=callRecords.length(); i<length; i++) {
            	detail.callRecords.add(callRecords.getString(i));
            }
        } catch (JSONException e) {
            // A missing key or a wrong type stops parsing at that point; fields and list entries
            // set before it stay as they are, and true is still returned.
            e.printStackTrace();
        }

        return true;
	}

}
