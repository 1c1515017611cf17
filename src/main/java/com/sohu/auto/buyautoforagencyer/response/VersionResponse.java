/*
 * Reads the "INFO" object of the version file into a new VersionInfo, with every field as a string
 * except the integer mustUpdate.
 */
package com.sohu.auto.buyautoforagencyer.response;

import com.sohu.auto.core.network.JsonResponse;
import com.sohu.auto.buyautoforagencyer.model.VersionInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class VersionResponse extends JsonResponse
{
    /**
     * Null until parseJson gets past the "INFO" lookup; a failure on a later field leaves a partly
     * filled object.
     */
    public VersionInfo info;

    public VersionResponse()
    {
    }

    @Override
    protected final boolean parseJson(JSONObject json)
    {
        try
        {
            JSONObject e = json.getJSONObject("INFO");
            if (e != null)
            {
                info = new VersionInfo();
                info.productName = e.getString("productName");
                info.pubDate = e.getString("pubDate");
                info.version = e.getString("version");
                info.desc = e.getString("desc");
                info.versionDesc = e.getString("versionDesc");
                info.updateContent = e.getString("updateContent");
                info.url = e.getString("url");
                // getInt throws if "mustUpdate" is missing or cannot be read as an int; the
                // exception is caught and true is still returned.
                info.mustUpdate = e.getInt("mustUpdate");
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return true;
    }
}
