/*
 * Reads RESULT.guidePrice from the reply as a string. If RESULT or the key is missing, the
 * exception is printed, guidePrice stays null, and parseJson still returns true.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import com.sohu.auto.core.network.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class GuidePriceResponse extends JsonResponse
{
    public String guidePrice;
    
    @Override
    protected boolean parseJson(JSONObject jsonObject)
    {
        try
        {
            guidePrice = jsonObject.getJSONObject("RESULT").getString("guidePrice");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        return true;
    }
}
