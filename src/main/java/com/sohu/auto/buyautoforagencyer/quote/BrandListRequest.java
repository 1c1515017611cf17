/*
 * Builds a paged brand list request from manId, page and pageNum, all passed through as given
 * without encoding, and BrandListResponse parses the reply into QuoteModel entries.
 */
package com.sohu.auto.buyautoforagencyer.quote;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

/**
 * 品牌列表请求
 */
public final class BrandListRequest extends NetworkRequest {

	public BrandListRequest(String manId, String page, String pageNum) {
		super();
		super.setMethod(1);
		StringBuffer sb = new StringBuffer();
		sb.append(ApiUrls.BRAND_LIST_URL);
		sb.append("manId=");
		sb.append(manId);
		sb.append("&page=");
		sb.append(page);
		sb.append("&pageNum=");
		sb.append(pageNum);
		this.setUrl(sb.toString());
	}

	@Override
	public final Response createResponse() {
		return new BrandListResponse();
	}
}
