/*
 * Closes the series screen when its close control is clicked, by finishing the activity it holds.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;

final class SeriesCloseListener implements View.OnClickListener {
    SeriesCloseListener(IntentCarSeriesActivity seriesActivity) {
       this.seriesActivity = seriesActivity;
    }

    @Override
    public final void onClick(View v) {
        seriesActivity.finish();
    }

    final IntentCarSeriesActivity seriesActivity;
}
