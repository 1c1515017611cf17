/*
 * On a tap in the lead list, looks up the ConfigItem at the tapped position in activity.usrInfos
 * and opens its detail view through gotoClewDetail.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.view.View;
import android.widget.AdapterView;

import com.sohu.auto.buyautoforagencyer.model.ConfigItem;

/**
 * 精准线索列表项单击监听器
 */
final class AccurateClewItemClickListener implements AdapterView.OnItemClickListener {
    final AccurateClewActivity activity;

    AccurateClewItemClickListener(AccurateClewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // 获取线索所对应的顾客信息
        ConfigItem item = activity.usrInfos.get(position);
        // 跳转到线索详细信息
        activity.gotoClewDetail(item);
    }
}
