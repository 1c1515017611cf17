/*
 * Implemented by CodedResponse, whose code subclasses may override per request.
 */
package com.sohu.auto.core.network;

/**
 * A request that names the code of its waiting text.
 */
public interface CodedRequest
{
	String getCode();
}
