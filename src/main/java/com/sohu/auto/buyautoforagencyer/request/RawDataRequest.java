/*
 * Fetches the given URL and keeps the body as raw bytes through ByteArrayResponse, without
 * enabling the cache here.
 */
package com.sohu.auto.buyautoforagencyer.request;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.response.ByteArrayResponse;

public final class RawDataRequest extends NetworkRequest
{

    /**
     * The caller supplies the full URL, which is used unchanged.
     */
    public RawDataRequest(String url)
    {
        setUrl(url);
        setMethod(1);
    }

    @Override
    public final Response createResponse()
    {
        return new ByteArrayResponse();
    }
}
