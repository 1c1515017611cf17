/*
 * On a long press in the lead list, converts the list position to an index into activity.usrInfos
 * and passes that item to AccurateClewActivity.confirmDelete.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sohu.auto.buyautoforagencyer.model.ConfigItem;

/**
 * 精准线索列表项长按监听器
 */
final class AccurateClewLongClickListener implements AdapterView.OnItemLongClickListener {
    private final ListView listView;

    final AccurateClewActivity activity;

    AccurateClewLongClickListener(AccurateClewActivity activity,
            ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Header rows shift positions: with one header, a press at position 3 maps to usrInfos
        // index 2.
        if (listView.getHeaderViewsCount() > 0) {
            position -= listView.getHeaderViewsCount();
        }
        // A press on a header gives a negative index, which is clamped to the first item.
        if (position < 0) {
            position = 0;
        }
        ConfigItem item = activity.usrInfos.get(position);
        AccurateClewActivity.confirmDelete(activity, item);

        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
