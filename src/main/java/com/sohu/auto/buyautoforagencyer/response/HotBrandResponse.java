/*
 * Reads the hot brand list into NamedItem entries, mapping "id", "name" and "img" to id, name and
 * code. Both parse entry points run the same loop, one from raw text and one from an already
 * parsed object. Both append to the same hotBrands list, so calling both on one instance adds each
 * brand twice.
 */
package com.sohu.auto.buyautoforagencyer.response;

import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.JsonResponse;
import com.sohu.auto.buyautoforagencyer.model.NamedItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HotBrandResponse extends JsonResponse
{
    public ArrayList hotBrands;

    @Override
    public final ErrorResponse parse(String dataText, int statusCode)
    {
        ErrorResponse er = null;
        try
        {
            // Text that is not valid JSON, or that lacks "HOT_BRAND_LIST", throws JSONException,
            // which is caught; items added before a failing entry remain.
            JSONArray e = (new JSONObject(dataText)).getJSONArray("HOT_BRAND_LIST");
            if (e != null)
            {
                int len = e.length();
                for (int i = 0; i < len; i++)
                {
                    JSONObject b = e.getJSONObject(i);
                    NamedItem item = new NamedItem();
                    item.id = b.getString("id");
                    item.name = b.getString("name");
                    item.code = b.getString("img");
                    hotBrands.add(item);
                }
            }
        }
        catch (JSONException e2)
        {
            e2.printStackTrace();
        }
        // er is never assigned, so this override always returns null.
        return er;
    }

    @Override
    protected final boolean parseJson(JSONObject json)
    {
        try
        {
            JSONArray e = json.getJSONArray("HOT_BRAND_LIST");
            if (e != null)
            {
                int len = e.length();
                for (int i = 0; i < len; i++)
                {
                    JSONObject b = e.getJSONObject(i);
                    NamedItem item = new NamedItem();
                    item.id = b.getString("id");
                    item.name = b.getString("name");
                    item.code = b.getString("img");
                    hotBrands.add(item);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Returns true even after a caught exception.
        return true;
    }

    public HotBrandResponse()
    {
        hotBrands = new ArrayList();
    }
}
