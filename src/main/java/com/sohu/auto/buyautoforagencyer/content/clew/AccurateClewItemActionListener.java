/*
 * Click listener bound to one ConfigItem that passes that item to AccurateClewActivity.deleteClew
 * when its view is clicked.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.view.View;

import com.sohu.auto.buyautoforagencyer.model.ConfigItem;

/**
 * 精准线索记录操作事件
 */
final class AccurateClewItemActionListener implements View.OnClickListener {
    final AccurateClewActivity activity;
    /**
     * Fixed at construction, so each listener instance acts on a single record.
     */
    private final ConfigItem item;
    
    AccurateClewItemActionListener(AccurateClewActivity activity, ConfigItem item){
        this.activity = activity;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        AccurateClewActivity.deleteClew(activity, item);
    }
}
