package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

final class PickPhotoClickListener implements View.OnClickListener
{
    /* synthetic */final SetActivity activity;

    PickPhotoClickListener(SetActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View v)
    {
        SetActivity.requestBrandList(activity);
        // Opens the quote models; the gift names they use are fetched only when none are cached,
        // an empty array included.
        if (activity.app.agencyNames == null || activity.app.agencyNames.length == 0)
        {
            SetActivity.requestAgencyList(activity);// 取得经销商名称
        }
    }
}
