/*
 * On a trim-list reply, copies its engine sizes onto the chosen series item. It then opens the
 * model screen with that item and the year groups, using request code 102 for the result.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.content.Intent;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.model.CarBrandGroup;
import com.sohu.auto.buyautoforagencyer.response.TrimListResult;

import java.util.ArrayList;

final class SeriesModelSelectCallback implements ResponseCallback {
    SeriesModelSelectCallback(IntentCarSeriesActivity seriesActivity, CarBrandGroup items) {
       this.seriesActivity = seriesActivity;
       seriesItem = items;
    }

    @Override
    public final void onResponse(Response rsp) {
        final TrimListResult result = (TrimListResult)rsp;
        final ArrayList years = result.groups;
        // This write must come before putExtra so that the item sent to the model screen carries
        // the engine sizes.
        seriesItem.engineSizes = result.engineSizes;
        Intent intent = new Intent(seriesActivity, IntentCarModleActivity.class);
        intent.putExtra("CarModel", seriesItem);
        intent.putExtra("CarModelYear", years);
        seriesActivity.startActivityForResult(intent, 102);
    }

    final IntentCarSeriesActivity seriesActivity;
    private final CarBrandGroup seriesItem;
}
