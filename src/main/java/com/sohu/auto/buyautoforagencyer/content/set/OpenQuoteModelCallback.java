/*
 * When a brand list loads, opens SetQuoteModelActivity and passes the brands under "carTypes" and
 * the total count under "total" as intent extras.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Intent;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.quote.BrandListResponse;

/**
 * 启动报价设置Activity的回调
 * 
 */
final class OpenQuoteModelCallback implements ResponseCallback
{
    /* synthetic */final SetActivity activity;

    OpenQuoteModelCallback(SetActivity activity)
    {
        this.activity = activity;
    }

    public final void onResponse(Response result)
    {
        // The cast assumes this callback was registered for a request returning BrandListResponse;
        // any other type throws ClassCastException.
        BrandListResponse response = (BrandListResponse) result;
        Intent intent = new Intent(activity, SetQuoteModelActivity.class);
        intent.putExtra("carTypes", response.brands);// 将品牌的列表数据传到下个页面
        intent.putExtra("total", response.total);// 将品牌的条目数传到下个页面
        activity.startActivity(intent);// 跳转到报价设置页面
    }
}
