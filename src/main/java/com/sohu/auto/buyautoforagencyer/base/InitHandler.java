/*
 * Main-thread side of InitActivity. Message 0 shows a titled alert with msg.obj whose OK exits.
 * Message 1 opens MainActivity with update=true when the login has already succeeded, or
 * LoginActivity otherwise, and then finishes the splash screen.
 */
package com.sohu.auto.buyautoforagencyer.base;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyautoforagencyer.content.MainActivity;
import com.sohu.auto.buyautoforagencyer.dialog.CustomAlertDialog;

final class InitHandler extends Handler
{
	final InitActivity activity;

	InitHandler(InitActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				CustomAlertDialog.create(activity.context).setTitle("温馨提示").setMessage((String) msg.obj).setOkButton("确定", new InitExitClickListener(this)).show();
				break;
			case 1:
				Intent intent;
				if (activity.updated)
				{
					intent = new Intent(activity, MainActivity.class);
					intent.putExtra("update", true);
				}
				else
				{
					intent = new Intent(activity, LoginActivity.class);
				}
				activity.startActivity(intent);
				activity.finish();
		}
	}
}
