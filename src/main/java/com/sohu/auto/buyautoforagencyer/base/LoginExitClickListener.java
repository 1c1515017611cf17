/*
 * OK handler for LoginHandler's offline alert; System.exit(0) ends the whole process.
 */
package com.sohu.auto.buyautoforagencyer.base;

import android.view.View;

final class LoginExitClickListener implements View.OnClickListener
{
	final LoginHandler owner;

	LoginExitClickListener(LoginHandler loginActivityHandler)
	{
		this.owner = loginActivityHandler;
	}

	@Override
	public final void onClick(View view)
	{
		System.exit(0);
	}
}
