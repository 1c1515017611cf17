/*
 * Builds the title change call: the new title is GBK-encoded and sent with manId, quoteId and the
 * client id, and the reply is acknowledged without being read.
 */
package com.sohu.auto.buyautoforagencyer.quote;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 修改报价单标题请求
 */
public final class QuoteTitleRequest extends NetworkRequest {

	public QuoteTitleRequest(String manId, String quoteId, String quoteTitle) {
		super();
		super.setMethod(1);
		try {
			// The title is encoded before the URL is built, so it must be non-null; if encoding
			// fails, the URL is never set.
			quoteTitle = URLEncoder.encode(quoteTitle, "GBK");
			StringBuffer sb = new StringBuffer();
			sb.append(ApiUrls.QUOTE_TITLE_URL);
			sb.append("manId=");
			sb.append(manId);
			sb.append("&quoteId=");
			sb.append(quoteId);
			sb.append("&quoteTitle=");
			sb.append(quoteTitle);
			sb.append(AutoAgencyerApplication.clientId);
			this.setUrl(sb.toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final Response createResponse() {
		return new QuoteAckResponse();
	}
}
