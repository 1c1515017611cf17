/*
 * Requests an offer by manId, usrId and offerId, all unencoded, followed by the application
 * clientId. The reply is parsed by ClientCityResponse, which fills the city and purchase fields of
 * a ClientInfo2.
 */
package com.sohu.auto.buyautoforagencyer.client;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

/***报价单 */
public final class OfferRequest extends NetworkRequest{

    public OfferRequest(String manId, String usrId, String offerId) {
        setMethod(1);
        setUrl(ApiUrls.OFFER_URL + "manId=" + manId + "&usrId=" + usrId + "&offerId=" + offerId + AutoAgencyerApplication.clientId);
    }

    @Override
    public final Response createResponse() {
        return new ClientCityResponse();
    }
}
