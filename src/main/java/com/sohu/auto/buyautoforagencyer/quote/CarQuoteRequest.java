/*
 * Builds a network request for one dealer quote by appending each non-empty id as a query
 * parameter to ApiUrls.QUOTE_URL, and hands the reply to CarQuoteResponse.
 */
package com.sohu.auto.buyautoforagencyer.quote;

import android.text.TextUtils;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class CarQuoteRequest extends NetworkRequest
{
    @Override
    public final Response createResponse()
    {
        return new CarQuoteResponse();
    }

    public CarQuoteRequest(String quoteId, String manId, String carStyleId)
    {
        // Each present value is added with a leading '&', so quoteId "7" and manId "3" give
        // "&quoteId=7&manId=3" before the first character is cut off.
        String paramStr = "";
        if (!TextUtils.isEmpty(quoteId))
        {
            paramStr += "&quoteId=" + quoteId;
        }

        if (!TextUtils.isEmpty(manId))
        {
            paramStr += "&manId=" + manId;
        }

        if (!TextUtils.isEmpty(carStyleId))
        {
            paramStr += "&carStyleId=" + carStyleId;
        }

        // drop the leading '&'
        paramStr = paramStr.substring(1);
        setMethod(1);
        setUrl(ApiUrls.QUOTE_URL + paramStr);
    }

}
