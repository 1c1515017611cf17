/*
 * Builds the paged request for a dealer's offer list on ApiUrls.DEALER_OFFER_LIST_URL from manId,
 * dealerId and pageOffset, with pageSize fixed at 20 and no clientId appended. createResponse
 * pairs it with DealerOrderListResponse.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import com.sohu.auto.buyautoforagencyer.api.ApiUrls;
import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;

public final class DealerOrderListRequest extends NetworkRequest{
	public DealerOrderListRequest(String manId, String dealerId, int pageOffset) {
		setMethod(1);
		
		StringBuilder urlBuilder = new StringBuilder(String.valueOf(ApiUrls.DEALER_OFFER_LIST_URL));
		urlBuilder.append("manId=").append(manId);
		urlBuilder.append("&dealerId=").append(dealerId);
		urlBuilder.append("&pageOffset=").append(pageOffset);
		urlBuilder.append("&pageSize=").append("20");
		setUrl(urlBuilder.toString());
	}

	@Override
	public Response createResponse() {
		return new DealerOrderListResponse();
	}

}
