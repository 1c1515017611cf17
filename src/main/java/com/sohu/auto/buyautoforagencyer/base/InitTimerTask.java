/*
 * Runs on the Timer's thread after the splash delay and only posts message 1, so navigation
 * happens on InitHandler's thread.
 */
package com.sohu.auto.buyautoforagencyer.base;

import java.util.TimerTask;

final class InitTimerTask extends TimerTask
{
	final InitActivity activity;

	InitTimerTask(InitActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.handler.sendEmptyMessage(1);
	}
}
