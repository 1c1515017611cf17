/*
 * Child click handler for the series list that requests model years for the clicked series. The
 * series is taken by position from the cities list of the clicked group.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;
import android.widget.ExpandableListView;

import com.sohu.auto.buyautoforagencyer.model.ProvinceInfo;
import com.sohu.auto.buyautoforagencyer.model.CarBrandGroup;

final class SeriesChildClickListener implements ExpandableListView.OnChildClickListener {
    SeriesChildClickListener(IntentCarSeriesActivity seriesActivity) {
       this.seriesActivity = seriesActivity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
        // seriesList must hold ProvinceInfo groups whose cities lists hold
        // CarBrandGroup children, or a cast fails.
        IntentCarSeriesActivity.requestCarModelYears(seriesActivity, (CarBrandGroup) ((ProvinceInfo) seriesActivity.seriesList.get(groupPosition)).cities
                .get(childPosition));
        // Returning true marks the click as handled, so the list does no default handling for it.
        return true;
    }

    final IntentCarSeriesActivity seriesActivity;
}
