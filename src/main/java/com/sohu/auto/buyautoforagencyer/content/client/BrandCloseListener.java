/*
 * Closes the brand picker and replaces its exit animation with a fixed fade paired with a
 * top-to-bottom slide.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;

import com.sohu.auto.buyautoforagencyer.R;

final class BrandCloseListener implements View.OnClickListener {
    BrandCloseListener(IntentCarBrandActivity brandActivity) {
       this.brandActivity = brandActivity;
    }

    @Override
    public final void onClick(View v) {
        brandActivity.finish();
        // This call comes right after finish so that it applies to this exit.
        brandActivity.overridePendingTransition(R.anim.activity_alpha_fixed, R.anim.activity_top_bottom_exit_anim_translate);
    }

    final IntentCarBrandActivity brandActivity;
}
