/*
 * On a model-list reply, opens the series screen with the reply's corps list as the carSeriesList
 * extra. It uses request code 101 so that the brand activity can match the returned choice in
 * onActivityResult.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.content.Intent;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.response.ModelListResponse;

final class BrandSeriesSelectCallback implements ResponseCallback {
    BrandSeriesSelectCallback(IntentCarBrandActivity brandActivity) {
       this.brandActivity = brandActivity;
    }

    @Override
    public final void onResponse(Response rsp) {
        final ModelListResponse result = (ModelListResponse) rsp;
        final Intent intent = new Intent(brandActivity, IntentCarSeriesActivity.class);
        intent.putExtra("carSeriesList", result.corps);
        brandActivity.startActivityForResult(intent, 101);
    }

    final IntentCarBrandActivity brandActivity;
}
