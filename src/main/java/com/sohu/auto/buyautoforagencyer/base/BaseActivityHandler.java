/*
 * Runs BaseActivity's messageHandler messages on the main thread. What 0 shows msg.obj in an alert
 * whose OK adds no action, and what 1 shows it with an OK that closes all listed screens and opens
 * LoginActivity.
 */
package com.sohu.auto.buyautoforagencyer.base;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyautoforagencyer.dialog.CustomAlertDialog;

final class BaseActivityHandler implements Handler.Callback
{
	final BaseActivity activity;

	BaseActivityHandler(BaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				CustomAlertDialog.create(activity.context).setMessage((String) msg.obj).setOkButton("确定", new DismissClickListener(this)).show();
				break;
			case 1:
				CustomAlertDialog.create(activity.context).setMessage((String) msg.obj).setOkButton("确定", new ReturnToLoginClickListener(this)).show();
			default:
				break;
		}
		return false;
	}
}
