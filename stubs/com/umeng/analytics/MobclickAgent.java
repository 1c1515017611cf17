/*
 * Unlike the SDK, these record and send nothing.
 */
package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics SDK, which cannot be had here: the calls the app makes, doing
 * nothing.
 */
public class MobclickAgent
{
	public static void onResume(Context context)
	{
	}

	public static void onPause(Context context)
	{
	}

	public static void onEvent(Context context, String eventId, String label)
	{
	}

	public static void onError(Context context)
	{
	}

	public static void updateOnlineConfig(Context context)
	{
	}
}
