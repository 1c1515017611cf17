/*
 * Success callback for a later page: it stores the response's page on activity.users and posts
 * message 0, while the first-page callback posts message 1.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.api.AgencyerListResponse;

/**
 * 精准线索分页成功响应事件
 */
final class AccurateClewPageListener implements ResponseCallback {
    final AccurateClewActivity activity;
    
    AccurateClewPageListener(AccurateClewActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onResponse(Response response) {
        // The cast requires the response to be an AgencyerListResponse.
        AgencyerListResponse aResponse = (AgencyerListResponse) response;
        activity.users = aResponse.page;
        activity.handler.sendMessage(activity.handler.obtainMessage(0));
    }
}
