/*
 * Parses one trim's details from the "RESULT" object into a fresh CarDetail, copying the
 * specification fields and building the exterior and interior colour lists as PairItem entries.
 * When parsing reaches a colour list and the server sent no colours, that list gets a single
 * placeholder entry. A missing key throws and is caught, and parseJson reports success in every
 * case.
 */
package com.sohu.auto.buyautoforagencyer.response;

import com.sohu.auto.core.network.JsonResponse;
import com.sohu.auto.buyautoforagencyer.model.CarDetail;
import com.sohu.auto.buyautoforagencyer.model.PairItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TrimDetailResponse extends JsonResponse
{
    public CarDetail trimDetail;

    @Override
    protected final boolean parseJson(JSONObject json)
    {

        try
        {
            int i = 0;
            JSONObject jsonObject = json.getJSONObject("RESULT");
            // trimDetail stays null until parsing reaches this line and is replaced by a new
            // CarDetail on each parse.
            trimDetail = new CarDetail();
            trimDetail.year = jsonObject.getString("year");
            trimDetail.device = jsonObject.getString("device");
            trimDetail.modelId = jsonObject.getString("modelId");
            trimDetail.oil = jsonObject.getString("oil");
            trimDetail.carPrice = jsonObject.getString("carPrice");
            trimDetail.carTypeName = jsonObject.getString("carTypeName");
            trimDetail.modelName = jsonObject.getString("modelName");
            trimDetail.dealerPrice = jsonObject.getString("dealerPrice");
            trimDetail.carTypeId = jsonObject.getString("carTypeId");
            trimDetail.logoUrl = jsonObject.getString("logoUrl") + "_z150x100";
            trimDetail.company = jsonObject.getString("company");
            trimDetail.carClass = jsonObject.getString("carClass");
            trimDetail.structure = jsonObject.getString("structure");
            trimDetail.quality = jsonObject.getString("quality");
            trimDetail.norms = jsonObject.getString("norms");
            trimDetail.engine = jsonObject.getString("engine");
            trimDetail.maintain = jsonObject.getString("maintain");
            trimDetail.gearshift = jsonObject.getString("gearshift");
            trimDetail.brandId = jsonObject.getString("brandId");
            trimDetail.brandName = jsonObject.getString("brandName");
            JSONArray facadeColor = jsonObject.getJSONArray("facadeColor");
            int facadeColorLen = facadeColor.length();
            for (int m = 0; m < facadeColorLen; m++)
            {
                JSONObject color = facadeColor.getJSONObject(m);
                PairItem pi = new PairItem();
                // The JSON "key" goes into value and "value" goes into key, so
                // {"key":"3","value":"Red"} gives key "Red" and value "3".
                pi.value = color.getString("key");
                pi.key = color.getString("value");
                trimDetail.facadeColor.add(pi);
            }
            // An empty array leaves the list with one entry whose value is empty and whose key is
            // the fixed label in the code.
            if (trimDetail.facadeColor.size() == 0)
            {
                PairItem pi = new PairItem();
                pi.value = "";
                pi.key = "不限";
                trimDetail.facadeColor.add(pi);
            }

            JSONArray interiorColor = jsonObject.getJSONArray("interiorColor");
            // The interior loop reuses i, which was set to 0 at the top and is untouched until
            // here, so it starts from the first element.
            for (int n = interiorColor.length(); i < n; i++)
            {
                JSONObject color = interiorColor.getJSONObject(i);
                PairItem pi = new PairItem();
                pi.value = color.getString("key");
                // Same swap as for the exterior colours: the JSON "value" becomes the key.
                pi.key = color.getString("value");
                trimDetail.interiorColor.add(pi);
            }
            // Same placeholder rule as for the exterior colours, applied on its own.
            if (trimDetail.interiorColor.size() == 0)
            {
                PairItem pi = new PairItem();
                pi.value = "";
                pi.key = "不限";
                trimDetail.interiorColor.add(pi);
            }

            return true;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return true;
    }

    public TrimDetailResponse()
    {
    }
}
