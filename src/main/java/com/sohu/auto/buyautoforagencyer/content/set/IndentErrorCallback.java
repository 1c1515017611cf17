/*
 * Error callback for the order list request. It turns a non-null error into handler message 2,
 * which carries toast text: a fixed text for error code 100005 and the error's own message for any
 * other code. A null error posts nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;
import com.sohu.auto.core.network.ErrorResponse;

final class IndentErrorCallback
    implements ErrorListener
{
    final IndentListActivity activity;

    IndentErrorCallback(final IndentListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorResponse error, RequestInfo requestInfo)
    {
        if (error != null)
        {
            if (error.getCode() == 100005)
                activity.handler.sendMessage(activity.handler.obtainMessage(2, "\u6CA1\u6709\u5DF2\u9A8C\u8BC1\u4FE1\u606F"));
            else
                activity.handler.sendMessage(activity.handler.obtainMessage(2, error.getMessage()));
        }
    }
}
