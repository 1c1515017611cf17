/*
 * Wraps item clicks so subclasses implement onItemTapped(position) instead. DoubleClickGuard,
 * called statically, decides which taps are dropped, and its click time is reset whenever a
 * listener is constructed.
 */
package com.sohu.auto.buyautoforagencyer.content.listener;

import android.view.View;
import android.widget.AdapterView;

import com.sohu.auto.buyautoforagencyer.util.DoubleClickGuard;

/**
 * Item click listener that ignores taps following too quickly on a previous one.
 */
public abstract class DebouncedItemClickListener implements AdapterView.OnItemClickListener {
    public DebouncedItemClickListener() {
        DoubleClickGuard.resetClickTime();
    }

    public abstract void onItemTapped(int position);

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (DoubleClickGuard.isFastClick()) {
            return;
        }
        onItemTapped(position);
    }
}
