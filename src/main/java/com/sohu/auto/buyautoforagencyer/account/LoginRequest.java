/*
 * Builds the login call, parsed as a LoginResponse: the stored credentials, the saved auth code
 * and the device marker become query parameters on the login URL. Every value is read once in the
 * constructor, so a request built before the credentials change keeps the old ones.
 */
package com.sohu.auto.buyautoforagencyer.account;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class LoginRequest extends NetworkRequest {

    public LoginRequest(AutoAgencyerApplication application) {
        super();
        String usrName = RequestManager.getInstance().getUsername();
        String password = RequestManager.getInstance().getPassword();
        
        // The empty default means a missing saved code still yields the authCode= parameter, with
        // no value.
        String authCode = application.getPreferences().getString("authcode", "");
        
        String usrMarker = RequestManager.getInstance().usrMarker;

        super.setMethod(1);
        StringBuffer sb = new StringBuffer();
        sb.append(ApiUrls.LOGIN_URL);
        sb.append("uname=");
        sb.append(encodeParam(usrName));
        sb.append("&pwd=");
        sb.append(encodeParam(password));
        sb.append("&authCode=");
        sb.append(encodeParam(authCode));
        sb.append("&imei=");
        sb.append(usrMarker);

        this.setUrl(sb.toString());
    }

    /**
     * GBK-encodes one query value; null is returned as is, and if the charset is unsupported the
     * raw value is returned.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return value;
        }
        try {
            return URLEncoder.encode(value, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return value;
        }
    }

    @Override
    public final Response createResponse() {
        return new LoginResponse();
    }
}
