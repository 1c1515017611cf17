/*
 * Accepts any JSON reply without reading it; parseJson sets nothing and returns true.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import com.sohu.auto.core.network.JsonResponse;

import org.json.JSONObject;

public final class SimpleResponse extends JsonResponse
{
    @Override
    protected boolean parseJson(JSONObject jsonObject)
    {
        return true;
    }

}
