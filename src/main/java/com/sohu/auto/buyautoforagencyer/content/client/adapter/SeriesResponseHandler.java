/*
 * Receives the model list requested after a hot-brand tap and opens IntentCarSeriesActivity with
 * the reply's corps as the carSeriesList extra, asking for a result with request code 101.
 */
package com.sohu.auto.buyautoforagencyer.content.client.adapter;

import android.content.Intent;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.content.client.IntentCarSeriesActivity;
import com.sohu.auto.buyautoforagencyer.response.ModelListResponse;

final class SeriesResponseHandler implements ResponseCallback {
    final BrandListAdapter owner;

    SeriesResponseHandler(BrandListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Response response) {
        ModelListResponse modelRes = (ModelListResponse) response;

        Intent intent = new Intent(this.owner.activity, IntentCarSeriesActivity.class);

        intent.putExtra("carSeriesList", modelRes.corps);

        // Started from the activity held by the adapter, so the result goes back to that activity
        // with code 101.
        this.owner.activity.startActivityForResult(intent, 101);
    }

}
