/*
 * Handles a tap on an enquiry row's phone button: it logs the same call event as the accurate
 * list, then submits that row's BrandGroup only when the SIM is ready.
 */
package com.sohu.auto.buyautoforagencyer.content.clew.clueList;

import android.view.View;

import com.sohu.auto.buyautoforagencyer.model.BrandGroup;
import com.umeng.analytics.MobclickAgent;

final class EnquireCallListener implements View.OnClickListener {
    final EnquireClueAdapter adapter;
    private final BrandGroup clue;

    EnquireCallListener(EnquireClueAdapter adapter, BrandGroup clue) {
        this.adapter = adapter;
        this.clue = clue;
    }

    @Override
    public final void onClick(View view) {
        // The event is logged before the SIM check, so failed attempts are counted too.
        MobclickAgent.onEvent(adapter.context, "B_ClueList_Call", "button");
        if (adapter.checkSimState()) {
            adapter.submitEnquire(clue);
        }
    }

}
