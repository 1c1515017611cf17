/*
 * On submit, logs a Umeng analytics event for the button. It then calls submitPasswordChange only
 * if the activity's validateInput returns true; otherwise this listener sends nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class ModifyPasswordSubmitListener implements View.OnClickListener
{
    /* synthetic */final ModifyPasswordActivity activity;

    ModifyPasswordSubmitListener(ModifyPasswordActivity activity)
    {
        this.activity = activity;
    }

    /* will change password */
    public final void onClick(View v)
    {
        MobclickAgent.onEvent(activity.context, "B_AccountOption_PassportModify_Submit", "button");
        if (activity.validateInput())
        {
            activity.submitPasswordChange();
        }
    }
}
