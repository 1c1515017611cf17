/*
 * Sends an empty what 0 only when the agency check response's status is exactly "0", and
 * UsrInfoDetailHandler handles that message by dialing the lead's phone. A null, empty or other
 * status sends nothing, so this path places no call.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.text.TextUtils;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.api.AgencyerCheckResponse;

final class UsrInfoDetailStatusCallback implements ResponseCallback {
	final UsrInfoDetailActivity activity;

	UsrInfoDetailStatusCallback(UsrInfoDetailActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public void onResponse(Response data) {
		final AgencyerCheckResponse response = (AgencyerCheckResponse) data;
		if (!TextUtils.isEmpty(response.status)) {
			if (response.status.equals("0")) {
				activity.handler.sendEmptyMessage(0);
			}
		}

	}

}
