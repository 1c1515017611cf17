/*
 * Requests the detail record for one trim, answered by TrimDetailResponse, with the id placed in
 * the path rather than the query.
 */
package com.sohu.auto.buyautoforagencyer.request;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.response.TrimDetailResponse;

public final class TrimDetailRequest extends NetworkRequest
{

    @Override
    public final Response createResponse()
    {
        return new TrimDetailResponse();
    }

    public TrimDetailRequest(String trimId)
    {
        setMethod(1);
        // For trimId "88" the URL ends in "trimdetails_88_110000".
        setUrl((new StringBuilder("http://www.carprices.example/api/service/trimdetails_")).append(trimId).append("_110000").toString());
    }
}
