/*
 * On a successful first-page load, stores the returned page on activity.users and then posts
 * message 1 to the activity's handler.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.os.Message;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.api.AgencyerListResponse;

/**
 * 第一页精准线索列表加载成功回调
 */
final class AccurateClewFirstPageListener implements ResponseCallback {
    final AccurateClewActivity activity;
    
    AccurateClewFirstPageListener(AccurateClewActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onResponse(Response response) {

        AgencyerListResponse aResponse = (AgencyerListResponse) response;
        // The page is assigned before the message is sent, so it is already in place when message
        // 1 is processed.
        activity.users = aResponse.page;
        Message msg = activity.handler.obtainMessage(1);
        activity.handler.sendMessage(msg);
    }

}
