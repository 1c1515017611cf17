package com.sohu.auto.base.cache;

/**
 * Names a request's cached answer; date is when it was stored, as "yyyyMMdd HH:mm:SS".
 */
public class CacheInfo
{
	public String url;
	public String key;
	public String date;
}
