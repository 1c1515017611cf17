package com.sohu.auto.buyautoforagencyer.content.clew;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.lead.request.CustomerDetailResponse;
import com.sohu.auto.buyautoforagencyer.model.ClewDetail;

final class NewClewDetailCallback implements ResponseCallback {
	final NewClewActivity activity;
	private final String category;
	private final String source;

	NewClewDetailCallback(NewClewActivity aActivity, String aCategory, String aSource) {
		activity = aActivity;
		category = aCategory;
		source = aSource;
	}

	@Override
	public void onResponse(Response data) {
		final CustomerDetailResponse response = (CustomerDetailResponse) data;
		ClewDetail detail = response.detail;
		// The lead id and phone come from the list row, not the response. They are set on the detail
		// before it is posted as what 4.
		detail.clewId = category;
		detail.phone = source;
		activity.handler.sendMessage(activity.handler.obtainMessage(4, detail));
	}

}
