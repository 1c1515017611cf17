/*
 * Turns a JSON reply into one ClewDetail. The string fields of the RESULT object are copied onto
 * the detail, each selectCars element becomes a DealerInfo in intentions, and each callRecords
 * element becomes a string. Parsing fills the detail created by the constructor, so read detail
 * only after parseJson has run.
 */
package com.sohu.auto.buyautoforagencyer.lead.request;

import com.sohu.auto.buyautoforagencyer.model.ClewDetail;
import com.sohu.auto.buyautoforagencyer.model.DealerInfo;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sohu.auto.core.network.JsonResponse;

public final class CustomerDetailResponse extends JsonResponse
{
	/**
	 * Created once per response and filled in place; its intentions and callRecords lists are only
	 * appended to here.
	 */
	public ClewDetail detail;

	public CustomerDetailResponse()
	{
		detail = new ClewDetail();
	}

	/**
	 * Returns an empty string for anything AppUtils.isEmptyOrNull reports as empty or null, and
	 * the string unchanged otherwise.
	 */
	private static String trimOrEmpty(String str)
	{
		return AppUtils.isEmptyOrNull(str) ? "" : str;
	}

	@Override
	protected boolean parseJson(JSONObject jsonObject)
	{
		// A JSONException, such as a missing key, stops parsing at that point: fields read before
		// it keep their values, and later ones stay as the constructor left them.
		try
		{
			JSONObject rObject = jsonObject.getJSONObject("RESULT");
			detail.name = trimOrEmpty(rObject.getString("defineUsrName"));
			detail.memo = trimOrEmpty(rObject.getString("remark"));
			detail.state = trimOrEmpty(rObject.getString("opFlag"));
			detail.status = trimOrEmpty(rObject.getString("opState"));
			detail.contactStatus = trimOrEmpty(rObject.getString("contactsFlag"));
			detail.phone = trimOrEmpty(rObject.getString("mobilePhone"));
			detail.buyType = trimOrEmpty(rObject.getString("buyCarType"));
			detail.buyCity = trimOrEmpty(rObject.getString("buyCarCity"));
			detail.brandCity = trimOrEmpty(rObject.getString("pullDownCity"));
			detail.testDrive = trimOrEmpty(rObject.getString("testDrive"));
			detail.payWay = trimOrEmpty(rObject.getString("loanBuyCar"));
			detail.buyTime = trimOrEmpty(rObject.getString("intentType"));
			JSONArray rArray = rObject.getJSONArray("selectCars");
			if (rArray != null)
			{
				final int count = rArray.length();
				if (count > 0)
				{
					for (int i = 0; i < count; ++i)
					{
						JSONObject subObject = rArray.getJSONObject(i);
						// The DealerInfo fields hold car data here: the brand goes in dealerName,
						// the car type in phone and the style in remark.
						DealerInfo selectCar = new DealerInfo();
						selectCar.dealerName = trimOrEmpty(subObject.getString("brandName"));
						selectCar.phone = trimOrEmpty(subObject.getString("carTypeName"));
						selectCar.remark = trimOrEmpty(subObject.getString("carStyleName"));
						detail.intentions.add(selectCar);
					}
				}
			}
			JSONArray jRecords = rObject.getJSONArray("callRecords");
			if (jRecords != null)
			{
				final int count = jRecords.length();
				if (count > 0)
				{
					for (int i = 0; i < count; ++i)
					{
						detail.callRecords.add(jRecords.getString(i));
					}
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// Returns true even after a caught exception, so the result cannot tell a partial detail
		// from a complete one.
		return true;
	}

}
