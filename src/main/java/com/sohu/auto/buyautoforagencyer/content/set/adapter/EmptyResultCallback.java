/*
 * Ignores request failures: onError has an empty body, so an error from any request given this
 * listener causes no visible change.
 */
package com.sohu.auto.buyautoforagencyer.content.set.adapter;

import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;
import com.sohu.auto.core.network.ErrorResponse;

final class EmptyResultCallback implements ErrorListener {

	final CarStyleAdapter parent;

	EmptyResultCallback(final CarStyleAdapter parent) {
		this.parent = parent;
	}

	@Override
	public final void onError(ErrorResponse error, RequestInfo request_info) {

	}

}
