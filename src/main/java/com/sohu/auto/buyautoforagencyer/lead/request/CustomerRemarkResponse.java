package com.sohu.auto.buyautoforagencyer.lead.request;

import com.sohu.auto.core.network.JsonResponse;

import org.json.JSONObject;

/**
 * Treats any JSON reply as success without reading a single field from it.
 */
public final class CustomerRemarkResponse extends JsonResponse
{

	@Override
	protected boolean parseJson(JSONObject jsonObject)
	{
		return true;
	}

}
