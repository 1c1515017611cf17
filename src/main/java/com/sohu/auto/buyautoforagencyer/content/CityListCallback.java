/*
 * Stores the dealer names from a dealer list reply on the application object. onCreate checks them
 * there and skips the request when they are already present.
 */
package com.sohu.auto.buyautoforagencyer.content;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.agency.AgencyListResponse;

final class CityListCallback implements ResponseCallback {
	final MainActivity activity;

	CityListCallback(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onResponse(Response response) {
		activity.app.agencyNames = ((AgencyListResponse) response).agencyNames;
	}
}
