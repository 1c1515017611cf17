/*
 * Reads RESULT.updateState as a string. When RESULT or the key is missing, the exception is
 * printed, updateState stays null, and parseJson still returns true.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import com.sohu.auto.core.network.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateStateResponse extends JsonResponse
{
    public String updateState;
    
    @Override
    protected boolean parseJson(JSONObject jsonObject)
    {
        try
        {
            updateState = jsonObject.getJSONObject("RESULT").getString("updateState");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        return true;
    }
}
