/*
 * Reads the picture URL from a PicUrlResult. Only when the URL is non-empty does it send message 1
 * with that URL on the activity's handler; a null or empty URL is dropped without any message.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.text.TextUtils;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.result.quotetitle.PicUrlResult;

final class SetActivityTextCallback implements ResponseCallback
{
    /* synthetic */final SetActivity activity;

    SetActivityTextCallback(SetActivity activity)
    {
        this.activity = activity;
    }

    public final void onResponse(Response result)
    {
        String picUrl = ((PicUrlResult) result).picUrl;
        if (!TextUtils.isEmpty(picUrl))
        {// 当图片返回url不为空时，发送一个拥有图片路径的消息
            activity.handler.sendMessage(activity.handler.obtainMessage(1, picUrl));
        }
    }
}
