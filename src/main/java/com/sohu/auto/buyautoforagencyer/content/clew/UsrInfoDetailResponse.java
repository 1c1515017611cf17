/*
 * Routes lead-detail errors to the activity handler by error code. Code 102 sends empty message 1,
 * and codes 100, 101 and 103 to 106 send message 2 with the decoded error text. Every other code
 * sends empty message 0, and a null error sends nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.os.Message;

import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 线索详细信息错误响应事件
 */
final class UsrInfoDetailResponse implements ErrorListener {
    final UsrInfoDetailActivity activity;

    UsrInfoDetailResponse(UsrInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorResponse error, RequestInfo request) {
        if (error != null) {
            switch (error.getCode()) {
            case 102:
                activity.handler.sendEmptyMessage(1);
                break;
            case 100:
            case 101:
            case 103:
            case 104:
            case 105:
            case 106:
                // 错误信息为 GBK 编码
                try {
                    Message msg = activity.handler.obtainMessage(2,
                            URLDecoder.decode(error.getMessage(), "GBK"));
                    activity.handler.sendMessage(msg);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    activity.handler.sendEmptyMessage(3);
                }
                break;
            default:
                activity.handler.sendEmptyMessage(0);
                break;
            }
        }
    }
}
