/*
 * Copies the agency names from a successful agency-list response onto the shared app object,
 * replacing any earlier array. Nothing is shown to the user here.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.agency.AgencyListResponse;

/**
 * 获得经销车型的回调类
 * 
 */
final class CarTypeCallback implements ResponseCallback
{
    /* synthetic */final SetActivity activity;

    CarTypeCallback(SetActivity activity)
    {
        this.activity = activity;
    }

    public final void onResponse(Response result)
    {
        // The cast assumes the request returns an AgencyListResponse; any other type throws
        // ClassCastException.
        AgencyListResponse listResponse = (AgencyListResponse) result;
        // 获得经销车型列表
        activity.app.agencyNames = listResponse.agencyNames;
    }
}
