/*
 * Asks whether a phone number exists for a manId. tel and manId go in unencoded, followed by the
 * application clientId, and the reply is parsed by PhoneExistResponse.
 */
package com.sohu.auto.buyautoforagencyer.client;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

/**检查电话号码是否存在 */
public final class PhoneCheckRequest extends NetworkRequest{
    public PhoneCheckRequest(String manId, String tel) {
        setMethod(1);
        setUrl(ApiUrls.PHONE_CHECK_URL + "manId=" + manId + "&tel=" + tel + AutoAgencyerApplication.clientId);
    }

    @Override
    public final Response createResponse() {
        return new PhoneExistResponse();
    }

}
