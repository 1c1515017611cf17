/*
 * Called only when parsing gave no error and the request was not cancelled by then.
 */
package com.sohu.auto.core.network;

/**
 * Receives a successful response on the main thread.
 */
public interface ResponseCallback
{
	void onResponse(Response response);
}
