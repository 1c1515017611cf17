/*
 * Reads RESULT.newOrderCount as a string, not a number. When RESULT or the key is missing, the
 * exception is printed, the field stays null, and parseJson still returns true.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import com.sohu.auto.core.network.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewOrderCountResponse extends JsonResponse
{
    public String newOrderCount;
    
    @Override
    protected boolean parseJson(JSONObject jsonObject)
    {
        try
        {
            newOrderCount = jsonObject.getJSONObject("RESULT").getString("newOrderCount");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        return true;
    }
}
