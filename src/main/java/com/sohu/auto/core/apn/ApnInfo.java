/*
 * Plain holder of one access point's name, APN, proxy host and port.
 */
package com.sohu.auto.core.apn;

public class ApnInfo
{
	public String name;
	public String apn;
	public String proxy;
	public int port;
}
