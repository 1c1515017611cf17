/*
 * Maps the password-change status to a handler message. Exactly "0" sends message 0; any other
 * value, including an empty string or null, sends message 1.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.text.TextUtils;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.account.StatusResponse;

final class ModifyPasswordResultCallback implements ResponseCallback
{
    /* synthetic */final ModifyPasswordActivity activity;

    ModifyPasswordResultCallback(ModifyPasswordActivity activity)
    {
        this.activity = activity;
    }

    public final void onResponse(Response result)
    {
        String status = ((StatusResponse) result).status;// 获得状态标志
        // isEmpty guards against null before equals runs; values such as "00" or " 0" still count
        // as failure.
        if (!TextUtils.isEmpty(status) && status.equals("0"))
        {// 当状态标志不为空，和status=0时
            activity.handler.sendEmptyMessage(0);// 发送信息
        }
        else
        {
            activity.handler.sendEmptyMessage(1);
        }
    }

}
