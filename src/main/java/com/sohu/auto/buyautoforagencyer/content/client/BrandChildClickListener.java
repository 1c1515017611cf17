/*
 * Child click handler for the brand list that requests car series for the clicked brand.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;
import android.widget.ExpandableListView;

import com.sohu.auto.buyautoforagencyer.model.ItemOption;

final class BrandChildClickListener implements ExpandableListView.OnChildClickListener {
    BrandChildClickListener(IntentCarBrandActivity brandActivity) {
       this.brandActivity = brandActivity; 
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
        // The row's view tag gives the index into brands, not the group and child arguments, so
        // each row view must carry an Integer tag or the unboxing fails.
        final int position = (Integer) v.getTag();
        IntentCarBrandActivity.requestCarSeries(brandActivity, ((ItemOption) brandActivity.brands.get(position)).optionId);
        return false;
    }

    final IntentCarBrandActivity brandActivity;
}
