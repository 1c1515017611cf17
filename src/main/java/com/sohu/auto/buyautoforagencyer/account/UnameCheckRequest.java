/*
 * Sends the user name unencoded to the name check URL and parses the reply as an AuthCodeResponse,
 * so a successful check yields an auth code.
 */
package com.sohu.auto.buyautoforagencyer.account;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

/**
 * 用户名检验请求
 */
public final class UnameCheckRequest extends NetworkRequest {

    public UnameCheckRequest(String uname) {
        super();
        super.setMethod(1);
        
        StringBuffer sb = new StringBuffer();
        sb.append(ApiUrls.UNAME_CHECK_URL);
        sb.append("uname=");
        sb.append(uname);
        
        this.setUrl(sb.toString());
    }

    @Override
    public final Response createResponse() {
        // The check's reply is read for an auth code rather than a plain status.
        return new AuthCodeResponse();
    }
}
