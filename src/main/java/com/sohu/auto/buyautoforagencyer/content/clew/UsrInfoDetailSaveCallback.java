/*
 * On a successful save response, sends an empty what 4, which UsrInfoDetailHandler handles by
 * recording the client locally and dialing. The response body is not read.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;

final class UsrInfoDetailSaveCallback implements ResponseCallback {
	final UsrInfoDetailActivity activity;

	UsrInfoDetailSaveCallback(UsrInfoDetailActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public void onResponse(Response data) {
		activity.handler.sendEmptyMessage(4);
	}

}
