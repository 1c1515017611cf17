/*
 * Builds the message request URL from the shared device marker, the message type, a fixed platform
 * value of 0, the city code and the user id; the reply body is not read.
 */
package com.sohu.auto.buyautoforagencyer.account;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

public final class MessageRequest extends NetworkRequest {

    public MessageRequest(String cityCode, String usrId, int messType) {
        super();
        super.setMethod(1);
        
        StringBuffer sb = new StringBuffer();
        sb.append(ApiUrls.MESSAGE_URL);
        sb.append("usrMarker=");
        // The marker comes from the RequestManager singleton at construction time, not from a
        // parameter.
        sb.append(RequestManager.getInstance().usrMarker);
        sb.append("&messType=");
        sb.append(messType);
        sb.append("&platform=0&cityCode=");
        sb.append(cityCode);
        sb.append("&usrId=");
        sb.append(usrId);
        
        this.setUrl(sb.toString());
    }

    @Override
    public final Response createResponse() {
        return new MessageAckResponse();
    }
}
