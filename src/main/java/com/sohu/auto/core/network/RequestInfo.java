/*
 * Shared by the sending thread, a worker and the main thread; cancelled, finished and connection
 * are volatile so each sees the others' writes.
 */
package com.sohu.auto.core.network;

import java.net.HttpURLConnection;
import java.util.concurrent.Future;

/**
 * One submitted request with the listeners it reports to; the handle that cancel and resend take.
 */
public class RequestInfo
{
	final NetworkRequest request;
	final ResponseCallback callback;
	final ErrorListener errorListener;
	final ErrorCallback observer;
	final byte flags;
	volatile boolean cancelled;
	volatile boolean finished;
	volatile HttpURLConnection connection;
	/**
	 * Set by enqueue; cancelRequest uses it to drop a job not yet started.
	 */
	Future<?> future;

	public RequestInfo(NetworkRequest request, ResponseCallback callback, ErrorListener errorListener, ErrorCallback observer, byte flags)
	{
		this.request = request;
		this.callback = callback;
		this.errorListener = errorListener;
		this.observer = observer;
		this.flags = flags;
	}
}
