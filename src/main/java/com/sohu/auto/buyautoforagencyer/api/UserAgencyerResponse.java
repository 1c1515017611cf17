/*
 * Accepts any reply: parseJson reads no fields from the JSON and returns true.
 */
package com.sohu.auto.buyautoforagencyer.api;

import org.json.JSONObject;

import com.sohu.auto.core.network.JsonResponse;

public final class UserAgencyerResponse extends JsonResponse {

	@Override
	protected boolean parseJson(final JSONObject data){
        return true;
    }

}
