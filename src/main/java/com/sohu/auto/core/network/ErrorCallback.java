/*
 * RequestManager calls onResponse as a request starts, onProgress when a stream response reports
 * bytes, and onFinish after the listeners; cancelRequest calls the no-argument onCancel.
 */
package com.sohu.auto.core.network;

/**
 * Observes a request on the main thread: started, progress of a stream, finished, cancelled.
 */
public interface ErrorCallback
{
	void onResponse(NetworkRequest request, RequestInfo requestInfo);

	void onProgress(NetworkRequest request, RequestInfo requestInfo, int bytes);

	void onFinish();

	void onCancel();

	void onCancel(RequestInfo requestInfo);
}
