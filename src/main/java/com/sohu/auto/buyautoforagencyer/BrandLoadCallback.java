/*
 * Error listener for the brand request: a non-null error makes it fill brandList from the bundled
 * asset through loadCarBrands, and a null error changes nothing.
 */
package com.sohu.auto.buyautoforagencyer;

import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;

final class BrandLoadCallback implements ErrorListener {

	final AutoAgencyerApplication application;

	BrandLoadCallback(AutoAgencyerApplication application) {
		this.application = application;
	};

	@Override
	public final void onError(ErrorResponse error, RequestInfo requestInfo) {
		if(error!=null){
			application.brandList = application.loadCarBrands();
		}
	}

}
