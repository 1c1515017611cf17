/*
 * On click, logs a Umeng event and opens this app's details page through a market: URI. If
 * starting that intent throws, it falls back to the Play Store web page over https.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class RateAppClickListener implements View.OnClickListener
{
    /* synthetic */final SetActivity activity;

    RateAppClickListener(SetActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View v)
    {
        // 点击“给应用评分”后被调用
        MobclickAgent.onEvent(activity.context, "B_Remark", "button");//友盟统计“给应用评分button”的次数
       
        //打开市场app，跳转至应用市场评分
        try
        {
            Uri uri = Uri.parse("market://details?id=com.sohu.auto.buyautoforagencyer&feature=top-free");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            // startActivity throws ActivityNotFoundException when no installed app handles market:
            // links, which sends control to the catch below.
            activity.startActivity(intent);
        }
        catch (Exception e)
        {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.sohu.auto.buyautoforagencyer");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The fallback starts its intent through the activity's context field, not the
                // activity object used above.
                activity.context.startActivity(intent);
            }
    }
}
