/*
 * getType chooses which parse RequestManager calls; both parse defaults return null, so an
 * implementation overriding neither reports every answer as success, and getText defaults to null.
 */
package com.sohu.auto.core.network;

import java.io.IOException;
import java.io.InputStream;

/**
 * A parsed answer of a request. getType() 1 = text, handed to parse(String, int); 0 = stream,
 * handed to the five-argument parse on the worker thread. A null ErrorResponse means success.
 */
public interface Response
{
	int getType();

	default ErrorResponse parse(String text, int httpStatus)
	{
		return null;
	}

	default ErrorResponse parse(RequestInfo info, NetworkRequest request, InputStream input, int contentLength, ErrorCallback progress)
		throws IOException
	{
		return null;
	}

	default String getText()
	{
		return null;
	}
}
