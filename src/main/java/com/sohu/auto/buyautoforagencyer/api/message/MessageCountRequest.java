/*
 * Asks for manId's message count by appending manId and a fixed type=0 as query text to
 * ApiUrls.MESSAGE_COUNT; the reply goes to a new MessageCountParser.
 */
package com.sohu.auto.buyautoforagencyer.api.message;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class MessageCountRequest extends NetworkRequest {
	public MessageCountRequest(String manId) {
		setMethod(1);
		StringBuffer buffer = new StringBuffer();
		buffer.append(ApiUrls.MESSAGE_COUNT)
		.append("manId=")
		.append(manId)
		.append("&type=0");
		setUrl(buffer.toString());
	}

	@Override
	public Response createResponse() {
		return new MessageCountParser();
	}

}
