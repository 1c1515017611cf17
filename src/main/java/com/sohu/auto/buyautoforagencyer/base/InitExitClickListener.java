/*
 * OK handler for InitHandler's offline alert; System.exit(0) ends the whole process.
 */
package com.sohu.auto.buyautoforagencyer.base;

import android.view.View;

final class InitExitClickListener implements View.OnClickListener
{
	final InitHandler owner;

	InitExitClickListener(InitHandler initActivityHandler)
	{
		this.owner = initActivityHandler;
	}

	@Override
	public final void onClick(View view)
	{
		System.exit(0);
	}
}
