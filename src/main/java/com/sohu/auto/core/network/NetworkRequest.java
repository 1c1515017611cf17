/*
 * Subclasses supply createResponse and may override the body, header, params, charset and cache
 * hooks, which RequestManager reads on a worker thread.
 */
package com.sohu.auto.core.network;

import com.sohu.auto.base.cache.CacheInfo;

import org.apache.http.NameValuePair;

import java.io.OutputStream;
import java.util.List;

/**
 * A request the RequestManager sends. Method 1 = GET; 2 = POST of writeBody with getHeaders;
 * 0 (default) = POST of the form getParams, encoded in getCharset.
 */
public abstract class NetworkRequest
{
	protected String url;
	protected CacheInfo cacheInfo;
	private int method;
	private boolean cacheEnabled;
	public int contentLength;
	/**
	 * Set by RequestManager to the Content-Length once headers arrive, or -1 when the server sends
	 * none or 0.
	 */
	public int totalLength = -1;

	public abstract Response createResponse();

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getUrl()
	{
		return url;
	}

	public void setMethod(int method)
	{
		this.method = method;
	}

	public int getMethod()
	{
		return method;
	}

	public String[][] getHeaders()
	{
		return null;
	}

	public String getCharset()
	{
		return "UTF-8";
	}

	public void writeBody(OutputStream out)
	{
	}

	public List<NameValuePair> getParams()
	{
		return null;
	}

	/**
	 * The disk cache is used only when this is on, getCacheType returns 1 and cacheInfo is set.
	 */
	public void setCacheEnabled()
	{
		cacheEnabled = true;
	}

	public void disableCache()
	{
		cacheEnabled = false;
	}

	public boolean isCacheable()
	{
		return cacheEnabled;
	}

	/**
	 * Gets the stored entry's key, url and store date; true serves the stored text without a
	 * connection, and this default refetches every time.
	 */
	public boolean isCacheValid(CacheInfo stored)
	{
		return false;
	}

	/**
	 * 1 keeps the answer's text on disk under cacheInfo.key; 0 keeps nothing.
	 */
	public int getCacheType()
	{
		return 0;
	}
}
