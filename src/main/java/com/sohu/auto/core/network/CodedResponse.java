/*
 * A NetworkRequest base that supplies the default waiting-text code unless a subclass overrides
 * getCode.
 */
package com.sohu.auto.core.network;

/**
 * A request whose waiting text is looked up by code; "1000000" is the plain "please wait".
 */
public abstract class CodedResponse extends NetworkRequest implements CodedRequest
{
	@Override
	public String getCode()
	{
		return "1000000";
	}
}
