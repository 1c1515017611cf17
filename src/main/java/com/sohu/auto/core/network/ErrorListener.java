/*
 * Not called when null, nor for a request cancelled before its answer reaches the main thread.
 */
package com.sohu.auto.core.network;

/**
 * Receives a failed request's error on the main thread.
 */
public interface ErrorListener
{
	void onError(ErrorResponse response, RequestInfo requestInfo);
}
