/*
 * Builds the offer detail request on ApiUrls.OFFER_DETAIL_URL. The usrManId argument is sent under
 * the name manId, together with offerId and sysSource, and no clientId is appended. createResponse
 * pairs it with OfferDetailResponse.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import com.sohu.auto.buyautoforagencyer.api.ApiUrls;
import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;

public final class OfferDetailRequest extends NetworkRequest{
	public OfferDetailRequest(String usrManId, String offerId, String sysSource) {
		setMethod(1);
		
		StringBuilder urlBuilder = new StringBuilder(String.valueOf(ApiUrls.OFFER_DETAIL_URL));
		urlBuilder.append("manId=").append(usrManId);
		urlBuilder.append("&offerId=").append(offerId);
		urlBuilder.append("&sysSource=").append(sysSource);
		setUrl(urlBuilder.toString());
	}

	@Override
	public Response createResponse() {
		return new OfferDetailResponse();
	}
}
