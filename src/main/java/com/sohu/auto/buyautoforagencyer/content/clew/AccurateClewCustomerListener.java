package com.sohu.auto.buyautoforagencyer.content.clew;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.model.ClewInfo;

/**
 * 精准线索关联客户成功响应事件: the rows show whether a lead is managed, so the first page is
 * loaded again.
 */
final class AccurateClewCustomerListener implements ResponseCallback {
    final AccurateClewActivity activity;
    private final ClewInfo clew;

    AccurateClewCustomerListener(AccurateClewActivity activity, ClewInfo clew) {
        this.activity = activity;
        this.clew = clew;
    }

    @Override
    public void onResponse(Response response) {
        activity.loadFirstPage();
    }
}
