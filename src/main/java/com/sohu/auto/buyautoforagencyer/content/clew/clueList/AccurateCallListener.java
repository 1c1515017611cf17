/*
 * Handles a tap on a row's phone button in the accurate clue list: it logs an analytics event,
 * then submits that row's clue only when the SIM check passes.
 */
package com.sohu.auto.buyautoforagencyer.content.clew.clueList;

import android.view.View;

import com.sohu.auto.buyautoforagencyer.model.ConfigItem;
import com.umeng.analytics.MobclickAgent;

final class AccurateCallListener implements View.OnClickListener {
    final AccurateClueAdapter adapter;
    private final ConfigItem clue;

    AccurateCallListener(AccurateClueAdapter adapter, ConfigItem clue) {
        this.adapter = adapter;
        this.clue = clue;
    }

    @Override
    public final void onClick(View view) {
        // The event is logged before the SIM check, so taps that fail the check are still counted.
        MobclickAgent.onEvent(adapter.context, "B_ClueList_Call", "button");
        if (adapter.checkSimState()) {
            adapter.submitClue(clue);
        }
    }

}
