/*
 * Handler.Callback for SetModelTitleActivity. Message 0 shows msg.obj as a toast. Message 1
 * returns the new quote id and message 2 returns the edited title; both set result -1 and finish
 * the activity.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

final class SetModelTitleHandler implements Handler.Callback
{
    /* synthetic */final SetModelTitleActivity activity;

    SetModelTitleHandler(SetModelTitleActivity activity)
    {
        this.activity = activity;
    }

    public final boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {

        case 0:
        {
            DialogUtils.showToast(activity.context, msg.obj.toString());
        }
            break;

        case 1:
        {
            Intent data = new Intent();
            data.putExtra("quoteId", msg.obj.toString());
            // -1 equals Activity.RESULT_OK.
            activity.setResult(-1, data);

            // 选取不是一个车型的情况下，发出修改报价标签
            if (activity.selectCount > 1)
            {
                // 修改报价标签标记
                SharedPreferences.Editor editor = activity.preferences.edit();
                editor.putBoolean("updateInQuoteModel", true);
                editor.commit();
            }
            activity.finish();
        }
            break;

        case 2:
        {
            Intent data = new Intent();
            data.putExtra("title", activity.titleEditText.getText().toString());
            activity.setResult(-1, data);
            activity.finish();
        }
            break;
        }
        // Returning false marks the message as not consumed, so the Handler's own handleMessage
        // still receives it.
        return false;
    }
}
