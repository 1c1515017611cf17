/*
 * Maps an answer's text to null on success or to an ErrorResponse, leaving field reading to the
 * parseJson hook.
 */
package com.sohu.auto.core.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON answer. A "STATUS" other than "0" is the server's error code, with its text in "MSG";
 * otherwise the whole object goes to parseJson.
 */
public abstract class JsonResponse implements Response
{
	private String text;

	@Override
	public int getType()
	{
		return 1;
	}

	@Override
	public ErrorResponse parse(String text, int httpStatus)
	{
		// Kept before parsing, so getText returns the raw text even for failed or non-JSON
		// answers.
		this.text = text;
		try
		{
			JSONObject json = new JSONObject(text);
			// A missing STATUS counts as success, e.g. {"DATA":[]} goes to parseJson.
			String status = json.optString("STATUS", "0");
			if (!"0".equals(status))
			{
				int code;
				try
				{
					code = Integer.parseInt(status);
				}
				catch (NumberFormatException e)
				{
					// A non-numeric status such as "E1" becomes 100004 but keeps the server's MSG.
					code = 100004;
				}
				return new ErrorResponse(code, json.optString("MSG"));
			}
			return parseJson(json) ? null : new ErrorResponse(100004, "数据解析失败");
		}
		catch (JSONException e)
		{
			return new ErrorResponse(100004, "数据解析失败");
		}
	}

	/**
	 * Subclasses read their fields here; returning false turns the answer into a 100004 error.
	 */
	protected boolean parseJson(JSONObject json)
	{
		return true;
	}

	@Override
	public String getText()
	{
		return text;
	}
}
