/*
 * Wraps one Context, fixed at construction in a final field.
 */
package com.sohu.auto.core.app;

import android.content.Context;

/**
 * Holds the application's context for the request layer.
 */
public class ApplicationHelper
{
	private final Context context;

	public ApplicationHelper(Context context)
	{
		this.context = context;
	}
}
