package com.umeng.common;

/**
 * Stand-in for the analytics SDK's log switch, which cannot be had here.
 */
public class Log
{
	public static boolean LOG;
}
