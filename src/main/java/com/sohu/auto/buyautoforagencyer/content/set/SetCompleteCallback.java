/*
 * On a successful title update, queues message 0 with the toast text "设置完成" and then message 2 on
 * the same handler, which handles them in that order.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;

final class SetCompleteCallback implements ResponseCallback
{
    final SetModelTitleActivity activity;

    SetCompleteCallback(SetModelTitleActivity activity)
    {
        this.activity = activity;
    }

    public final void onResponse(Response result)
    {
        activity.handler.sendMessage(activity.handler.obtainMessage(0, "设置完成"));

        activity.handler.sendEmptyMessage(2);
    }
}
