package com.sohu.auto.buyautoforagencyer.content.clew;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.api.response.clew.ClewDetailResponse;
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
		final ClewDetailResponse response = (ClewDetailResponse) data;
		ClewDetail detail = response.detail;
		// category and source come from the caller, not the response. They are set on the detail
		// before it is posted as what 4.
		detail.category = category;
		detail.source = source;
		activity.handler.sendMessage(activity.handler.obtainMessage(4, detail));
	}

}
