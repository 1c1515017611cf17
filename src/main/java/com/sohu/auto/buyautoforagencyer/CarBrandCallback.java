/*
 * Response callback for the brand request; it stores the parsed brands in the application's
 * brandList, replacing any earlier value.
 */
package com.sohu.auto.buyautoforagencyer;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.response.BrandListResponse;
import com.sohu.auto.core.network.ResponseCallback;

final class CarBrandCallback implements ResponseCallback {
	
	final AutoAgencyerApplication application;

	CarBrandCallback(AutoAgencyerApplication application) {
		this.application = application;
	}

	@Override
	public final void onResponse(Response response) {
		// The cast throws ClassCastException if the request yields any other Response type.
		BrandListResponse brandListResponse = (BrandListResponse) response;
		application.brandList = brandListResponse.brands;
	}
}
