/*
 * Main-thread steps of login. 0 fills authCode when empty and calls requestLogin; 1 and 3 show
 * failure toasts. 2 saves the credentials with auto-login on, turns off the photo cache if the
 * avatar URL changed, and opens MainActivity with update=true. 4 shows the offline alert that
 * exits.
 */
package com.sohu.auto.buyautoforagencyer.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sohu.auto.buyautoforagencyer.content.MainActivity;
import com.sohu.auto.buyautoforagencyer.dialog.CustomAlertDialog;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

final class LoginHandler extends Handler
{
	final LoginActivity activity;

	LoginHandler(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				if (TextUtils.isEmpty(activity.authCode))
				{
					activity.authCode = activity.prefs.getString("authcode", "");
				}

				activity.requestLogin();
				break;

			case 1:
				DialogUtils.showToast(activity, "请求授权码失败");
				break;

			case 2:
				activity.autoLogin = true;

				SharedPreferences.Editor editor = activity.prefs.edit();
				editor.putString("username", activity.username);
				editor.putString("password", activity.password);
				editor.putBoolean("isAutoLogin", activity.autoLogin);

				if (!activity.picUrl.equals(activity.app.picUrl))
				{
					editor.putBoolean("isUsePhotoCache", false);
				}
				// commit writes synchronously, so isAutoLogin is stored before MainActivity
				// starts.
				editor.commit();

				Intent intent = new Intent(activity, MainActivity.class);
				intent.putExtra("update", true);
				activity.startActivity(intent);
				activity.finish();
				break;

			case 3:
				DialogUtils.showToast(activity, "无法获得销售信息");
				break;

			case 4:
				CustomAlertDialog.create(activity.context).setTitle("温馨提示").setMessage((String) msg.obj).setOkButton("确定", new LoginExitClickListener(this)).show();
				break;
		}
	}
}
