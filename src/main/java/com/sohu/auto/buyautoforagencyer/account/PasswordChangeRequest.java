/*
 * Builds the password change call: manId, the two GBK-encoded password values and the client id go
 * on the change URL, and StatusResponse reads the reply's STATUS.
 */
package com.sohu.auto.buyautoforagencyer.account;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 修改密码请求
 */
public final class PasswordChangeRequest extends NetworkRequest {

	public PasswordChangeRequest(String manId, String pwd, String pwd1) {
		super();
		super.setMethod(1);
		StringBuffer sb = new StringBuffer();
		sb.append(ApiUrls.PASSWORD_CHANGE_URL);
		sb.append("manId=");
		sb.append(manId);
		sb.append("&pwd=");
		sb.append(encodeParam(pwd));
		sb.append("&pwd1=");
		sb.append(encodeParam(pwd1));
		// clientId is appended as is, right after the pwd1 value, so any separator before it must
		// come from clientId itself.
		sb.append(AutoAgencyerApplication.clientId);
		this.setUrl(sb.toString());
	}

	/**
	 * Same rule as the login request's encoder: null passes through, and a failed encode falls
	 * back to the raw text.
	 */
	private static String encodeParam(String value) {
		if (value == null) {
			return value;
		}
		try {
			return URLEncoder.encode(value, "GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return value;
		}
	}

	@Override
	public final Response createResponse() {
		return new StatusResponse();
	}
}
