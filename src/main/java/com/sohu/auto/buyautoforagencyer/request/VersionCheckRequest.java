/*
 * Fetches the app's version description from a fixed JSON file, which VersionResponse parses into
 * version info.
 */
package com.sohu.auto.buyautoforagencyer.request;

import com.sohu.auto.core.network.CodedResponse;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.response.VersionResponse;

public final class VersionCheckRequest extends CodedResponse
{

    public VersionCheckRequest()
    {
        setMethod(1);
        setUrl("http://mobile.carapp.example/download/buyautoforagencyer_version.json");
        // The url field is given the same address that was passed to setUrl.
        url = "http://mobile.carapp.example/download/buyautoforagencyer_version.json";
    }

    @Override
    public final Response createResponse()
    {
        return new VersionResponse();
    }
}
