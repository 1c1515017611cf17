/*
 * Handler for the result of ModifyPasswordActivity's password change. Code 0 stores the new
 * password in RequestManager, saves it to the app preferences and closes the screen. Codes 1 to 3
 * show a toast and leave the screen open; code 2 shows the String in obj.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyautoforagencyer.util.DialogUtils;
import com.sohu.auto.core.network.RequestManager;

final class PasswordMessageHandler extends Handler
{
    final ModifyPasswordActivity activity;

    PasswordMessageHandler(final ModifyPasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 0:
            // The new password is the one that later logins and auto-login send.
            RequestManager.getInstance().setPassword(activity.newPassword.getText().toString());
            // The saved value is read back from RequestManager, so the preferences hold exactly
            // what was set there. commit writes synchronously, before finish runs.
            activity.app.getPreferences().edit().putString("password", RequestManager.getInstance().getPassword()).commit();
            activity.finish();
            break;
        case 1:
            DialogUtils.showToast(activity.context, "\u4FEE\u6539\u5BC6\u7801\u5931\u8D25");
            break;
        case 2:
            DialogUtils.showToast(activity.context, (String)msg.obj);
            break;
        case 3:
            DialogUtils.showToast(activity.context, "\u670D\u52A1\u5668\u8FD4\u56DE\u4E86\u9519\u8BEF\u7684\u7F16\u7801");
            break;
        default:
            break;
        }
    }
}
