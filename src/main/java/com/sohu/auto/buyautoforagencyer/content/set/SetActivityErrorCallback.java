/*
 * Reports a SetActivity request failure as handler message 0. Error code 100005 becomes the fixed
 * text "暂无销售经销车型", and any other code passes the server's own message. A null error response sends
 * nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;

final class SetActivityErrorCallback implements ErrorListener
{
    /* synthetic */final SetActivity activity;

    SetActivityErrorCallback(SetActivity activity)
    {
        this.activity = activity;
    }

    public final void onError(ErrorResponse errorResponse, RequestInfo requestInfo)
    {
        if (errorResponse != null)
        {
            if (errorResponse.getCode() == 100005)// 错误代码为100005
            {// 提示“暂无销售经销车型”
                activity.handler.sendMessage(activity.handler.obtainMessage(0, "暂无销售经销车型"));
            }
            else
            {
                activity.handler.sendMessage(activity.handler.obtainMessage(0, errorResponse.getMessage()));
            }
        }
    }

}
