/*
 * Builds the request that fetches offer details for a dealer and validation number, and the reply
 * is parsed by OfferDetailResult. The URL is assembled from DEALER_VALIDATE_URL, the three
 * parameters and the application client id.
 */
package com.sohu.auto.buyautoforagencyer.result.quotetitle;

import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;
import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 按经销商和验证码获取优惠详情
 */
public final class DealerValidateRequest extends NetworkRequest {

	public DealerValidateRequest(final String manId, final String dealerId,
			final String validateNum) {
		setMethod(1);
		try {
			// Only validateNum is percent-encoded. UTF-8 is always supported by Java, so the catch
			// below is not reached in practice.
			setUrl(ApiUrls.DEALER_VALIDATE_URL + "manId=" + manId + "&dealerId=" + dealerId
					+ "&validateNum=" + URLEncoder.encode(validateNum, "utf-8")+ AutoAgencyerApplication.clientId);
		} catch (final UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sohu.auto.common.net.NetworkRequest#createResponse()
	 */
	@Override
	public Response createResponse() {
		final OfferDetailResult response = new OfferDetailResult();
		return response;
	}
	
}
