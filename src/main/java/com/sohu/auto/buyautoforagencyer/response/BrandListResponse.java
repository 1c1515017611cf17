/*
 * Turns the brand list JSON into ItemOption entries in brands, forming a three-level tree. Each
 * brand from RESULT holds its "corps" entries as ProvinceInfo nodes, and each of those holds its
 * "models" entries as CarBrandGroup items. Parsing appends in place, and a JSON error stops it
 * where it happens while keeping what was already added.
 */
package com.sohu.auto.buyautoforagencyer.response;

import com.sohu.auto.core.network.JsonResponse;
import com.sohu.auto.buyautoforagencyer.model.CarBrandGroup;
import com.sohu.auto.buyautoforagencyer.model.ItemOption;
import com.sohu.auto.buyautoforagencyer.model.ProvinceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BrandListResponse extends JsonResponse
{
    /**
     * Created empty in the constructor so parseJson can append to it.
     */
    public List brands;

    @Override
    protected final boolean parseJson(JSONObject json)
    {
        try
        {
            int i = 0;
            JSONArray jsonArray = json.getJSONArray("RESULT");
            for (int jsonLength = jsonArray.length(); i < jsonLength; i++)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ItemOption itemOption = new ItemOption();
                itemOption.optionId = jsonObject.getString("id");
                itemOption.optionName = jsonObject.getString("nameCn");
                itemOption.optionCode = jsonObject.getString("logoKey");
                itemOption.optionDesc = jsonObject.getString("initial");
                JSONArray provinces = jsonObject.getJSONArray("corps");
                // A brand is added only if it has at least one "corps" entry, so brands with an
                // empty array are skipped; a missing "corps" key throws before this check and ends
                // the whole loop.
                if (provinces != null && provinces.length() > 0)
                {

                    for (int j = 0, len = provinces.length(); j < len; j++)
                    {
                        JSONObject province = provinces.getJSONObject(j);
                        ProvinceInfo provinceNode = new ProvinceInfo();
                        provinceNode.provinceName = province.getString("nameCn");
                        JSONArray cityes = province.getJSONArray("models");
                        for (int k = 0, len2 = cityes.length(); k < len2; k++)
                        {
                            JSONObject city = cityes.getJSONObject(k);
                            CarBrandGroup cb = new CarBrandGroup();
                            cb.id = city.getString("id");
                            cb.nameCn = city.getString("nameCn");
                            provinceNode.cities.add(cb);
                        }
                        itemOption.children.add(provinceNode);
                    }
                    // The brand is added only after all its children are built, so an error inside
                    // a nested loop leaves that brand out entirely.
                    brands.add(itemOption);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Reports success even when an exception cut parsing short.
        return true;
    }

    public BrandListResponse()
    {
        brands = new ArrayList();
    }
}
