/*
 * Handler for the save result of BatchTitleConfirmActivity. On code 0 it shows a success toast,
 * returns carModel as modelDetail with result code -1 (RESULT_OK), sets updateInQuoteModel to true
 * in the activity's preferences and finishes. It ignores all other codes.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

final class TitleSaveHandler extends Handler
{
    final BatchTitleConfirmActivity activity;

    TitleSaveHandler(final BatchTitleConfirmActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 0:
            DialogUtils.showToast(activity.context, "\u4FEE\u6539\u6210\u529F");
            Intent intent = new Intent();
            intent.putExtra("modelDetail", activity.carModel);
            // setResult is called before finish so the calling screen receives modelDetail.
            activity.setResult(-1, intent);
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putBoolean("updateInQuoteModel", true);
            editor.commit();
            activity.finish();
            break;
        default:
            break;
        }
    }
}
