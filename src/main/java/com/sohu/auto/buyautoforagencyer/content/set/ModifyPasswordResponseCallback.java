/*
 * Turns a failed password-change request into handler messages. The error text is URL-decoded as
 * GBK and sent as message 2; if decoding throws, message 3 is sent with no text. A null error
 * response sends nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.os.Message;

import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

final class ModifyPasswordResponseCallback implements ErrorListener
{
    /* synthetic */final ModifyPasswordActivity activity;

    ModifyPasswordResponseCallback(ModifyPasswordActivity activity)
    {
        this.activity = activity;
    }

    public final void onError(ErrorResponse errorResponse, RequestInfo requestInfo)
    {
        if (errorResponse != null)
        {
            try
            {
                // URLDecoder turns "+" into spaces and %XX escapes into GBK bytes, so an encoded
                // server message becomes readable text.
                String message = URLDecoder.decode(errorResponse.getMessage(), "GBK");// 用字符集解析错误信息
                Message msg = activity.handler.obtainMessage(2, message);// 定义消息msg
                activity.handler.sendMessage(msg);// 发送消息
            }
            catch (UnsupportedEncodingException e)// 字符转码异常
            {
                e.printStackTrace();
                // Unlike message 2, message 3 carries no obj.
                activity.handler.sendEmptyMessage(3);// 发送空message
            }
        }
    }
}
