/*
 * Reads the items array under the reply's RESULT object and turns each element into a ClewSummary
 * appended to customers. Server keys such as clientId and createTime map onto the summary's own
 * fields.
 */
package com.sohu.auto.buyautoforagencyer.lead.request;

import com.sohu.auto.buyautoforagencyer.model.ClewSummary;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sohu.auto.core.network.JsonResponse;

public final class CustomerListResponse extends JsonResponse
{
	/**
	 * Filled in server order, one ClewSummary per array element.
	 */
	public ArrayList<ClewSummary> customers;

	public CustomerListResponse()
	{
		customers = new ArrayList<ClewSummary>();
	}

	private static String trimOrEmpty(String str)
	{
		return AppUtils.isEmptyOrNull(str) ? "" : str;
	}

	@Override
	protected boolean parseJson(JSONObject jsonObject)
	{
		try
		{
			JSONObject rObject = jsonObject.getJSONObject("RESULT");
			JSONArray jRecords = rObject.getJSONArray("items");
			if (jRecords != null)
			{
				final int count = jRecords.length();
				if (count > 0)
				{
					for (int i = 0; i < count; ++i)
					{
						// If an element lacks any of the nine keys read below, parsing throws;
						// that element and all later ones are left out, while earlier ones stay in
						// the list.
						JSONObject subObject = jRecords.getJSONObject(i);
						ClewSummary item = new ClewSummary();
						item.clewId = trimOrEmpty(subObject.getString("clientId"));
						item.phone = trimOrEmpty(subObject.getString("mobilePhone"));
						item.time = trimOrEmpty(subObject.getString("createTime"));
						item.carModelName = trimOrEmpty(subObject.getString("carTypeName"));
						item.city = trimOrEmpty(subObject.getString("buyCarCity"));
						item.contactStatus = trimOrEmpty(subObject.getString("opFlag"));
						item.nameStatus = trimOrEmpty(subObject.getString("opState"));
						item.iconStatus = trimOrEmpty(subObject.getString("contactsFlag"));
						item.userName = trimOrEmpty(subObject.getString("defineUsrName"));
						customers.add(item);
					}
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// Always reports success, so an empty list can mean either no items or a failure on the
		// first element.
		return true;
	}

}
