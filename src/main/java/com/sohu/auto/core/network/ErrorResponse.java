/*
 * Immutable; JsonResponse fills it from the answer and RequestManager from connection failures,
 * and RequestManager's relogin handling keys on code 100006.
 */
package com.sohu.auto.core.network;

/**
 * An error code and the message that goes with it: the server's STATUS and MSG, or one of the
 * layer's own codes (100001 no connection, 100002 timeout, 100003 HTTP error, 100004 bad answer,
 * 100006 session expired, 100010 no network).
 */
public class ErrorResponse
{
	private final int code;
	private final String message;

	public ErrorResponse(int code, String message)
	{
		this.code = code;
		this.message = message;
	}

	public int getCode()
	{
		return code;
	}

	public String getMessage()
	{
		return message;
	}
}
