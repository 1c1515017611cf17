/*
 * Reads the client list reply. Each object in RESULT.items becomes a ClientInfo that is appended
 * to clients, in the order the server sent the items; ClientSortRequest supplies this parser.
 */
package com.sohu.auto.buyautoforagencyer.api.client;

import com.sohu.auto.core.network.JsonResponse;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClientListParser extends JsonResponse {
	
	/**
	 * Raw list of ClientInfo, so elements need a cast when they are read.
	 */
	public ArrayList clients = new ArrayList();
	
	@Override
	protected boolean parseJson(JSONObject resultObject) {
		
        try {
            JSONObject jsonObject = resultObject.getJSONObject("RESULT");
            JSONArray jsonArray = jsonObject.getJSONArray("items");
            
            for(int i=0,length=jsonArray.length(); i<length; i++) {
            	JSONObject object = jsonArray.getJSONObject(i);
            	
            	ClientInfo info = new ClientInfo();
            	info.clientId = object.getString("clientId");
            	info.time = object.getString("opTime");
            	info.carTypeName = object.getString("carTypeName");
            	info.city = object.getString("buyCarCity");
            	info.contactStatus = object.getString("opFlag");
            	info.status = object.getString("opState");
            	info.readFlag = object.getString("clueFlag");
            	info.clientName = object.getString("defineUsrName");
            	
            	clients.add(info);
            }
        } catch (JSONException e) {
            // A missing key in any item ends the loop there; clients keeps the items parsed before
            // it, so a failure on the third item leaves two, and true is still returned.
            e.printStackTrace();
        }

        return true;
	}

}
