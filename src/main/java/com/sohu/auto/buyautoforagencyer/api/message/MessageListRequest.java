/*
 * Asks for manId's message list by appending manId and type=0 as query text to
 * ApiUrls.MESSAGE_LIST; the reply is parsed by a new MessageListParser.
 */
package com.sohu.auto.buyautoforagencyer.api.message;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class MessageListRequest extends NetworkRequest {
	public MessageListRequest(String manId) {
		setMethod(1);
		StringBuffer buffer = new StringBuffer();
		buffer.append(ApiUrls.MESSAGE_LIST)
		.append("manId=")
		.append(manId)
		.append("&type=0");
		setUrl(buffer.toString());
	}

	@Override
	public Response createResponse() {
		return new MessageListParser();
	}

}
