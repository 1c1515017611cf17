/*
 * Turns a brand-list request failure into handler message 4 with text. Code 100005 maps to the
 * fixed text "暂无销售经销车型"; other codes pass the server message through. A null error response posts
 * nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;

final class SetQuoteModelErrorCallback implements ErrorListener
{
    /* synthetic */final SetQuoteModelActivity activity;

    SetQuoteModelErrorCallback(SetQuoteModelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorResponse errorResponse, RequestInfo requestInfo)
    {
        if (errorResponse != null)
        {
            // Code 4 is also what SetQuoteModelPullListener uses for its notices, so these errors
            // share the same toast path.
            if (errorResponse.getCode() == 100005)// 代码为100005
            {// 提示“暂无销售经销车型”
                activity.handler.sendMessage(activity.handler.obtainMessage(4, "暂无销售经销车型"));
            }
            else
            {
                // 发送信息提示错误信息
                activity.handler.sendMessage(activity.handler.obtainMessage(4, errorResponse.getMessage()));
            }
        }
    }
}
