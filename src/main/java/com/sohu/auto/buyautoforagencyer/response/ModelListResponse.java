/*
 * Parses a flat list of car models and groups them by corporation id into the ProvinceInfo nodes
 * held in corps. Each model becomes a CarBrandGroup. findCorpById looks for an existing group with
 * that id, so later models of the same corporation join it; otherwise a new group is appended.
 * Groups appear in the order their first model arrives.
 */
package com.sohu.auto.buyautoforagencyer.response;

import com.sohu.auto.core.network.JsonResponse;
import com.sohu.auto.buyautoforagencyer.model.CarBrandGroup;
import com.sohu.auto.buyautoforagencyer.model.ProvinceInfo;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ModelListResponse extends JsonResponse
{
    public ArrayList corps;

    public ModelListResponse()
    {
        corps = new ArrayList();
    }

    /**
     * A linear scan that returns the first group whose provinceId equals corpId, or null when none
     * matches.
     */
    private ProvinceInfo findCorpById(String corpId)
    {
        ProvinceInfo pi = null;
        if (corps != null)
        {
            for (Iterator iterator = corps.iterator(); iterator.hasNext();)
            {
                ProvinceInfo tmp = (ProvinceInfo) iterator.next();
                // Every stored group gets provinceId from a parsed corpId string, so equals is
                // called on a value set by parseJson.
                if (tmp.provinceId.equals(corpId))
                {
                    pi = tmp;
                    break;
                }
            }

        }
        return pi;

    }

    @Override
    protected final boolean parseJson(JSONObject json)
    {
        try
        {
            JSONArray jsonArray = json.getJSONArray("RESULT");
            if (jsonArray != null)
            {
                for (int i = 0, len = jsonArray.length(); i < len; i++)
                {
                    JSONObject modelJsonObject = jsonArray.getJSONObject(i);
                    CarBrandGroup carModel = new CarBrandGroup();
                    carModel.id = modelJsonObject.getString("id");
                    carModel.priceRange = modelJsonObject.getString("minPriceCon") + "\u4e07-" + modelJsonObject.getString("minPriceRef") + "\u4e07";
                    carModel.nameCn = modelJsonObject.getString("nameCn");
                    carModel.masterUrl = modelJsonObject.getString("masterUrl");
                    try
                    {
                        carModel.masterUrl = carModel.masterUrl + "_z150x100";
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // optString leaves these fields as empty strings when a key is missing, while
                    // the getString call below still requires "corpId".
                    carModel.brandId = modelJsonObject.optString("brandId");
                    carModel.brandNameCn = modelJsonObject.optString("brandNameCn");
                    carModel.corpId = modelJsonObject.optString("corpId");
                    carModel.corpNameCn = modelJsonObject.optString("corpNameCn");
                    String corpId = modelJsonObject.getString("corpId");
                    ProvinceInfo pi = findCorpById(corpId);

                    // group models by their corporation
                    if (pi == null)
                    {
                        // A new group takes its name from "corpNameCn" of the first model seen
                        // with that id.
                        pi = new ProvinceInfo();
                        pi.provinceId = corpId;
                        pi.provinceName = modelJsonObject.getString("corpNameCn");
                        pi.cities.add(carModel);
                        corps.add(pi);
                    }
                    else
                    {
                        pi.cities.add(carModel);
                    }
                }
                // A present RESULT array returns here; the JSON error path falls through to the
                // final return, which also reports true.
                return true;
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return true;
    }
}
