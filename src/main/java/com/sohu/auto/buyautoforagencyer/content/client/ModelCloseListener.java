/*
 * Closes the car model screen when its close control is clicked, by finishing the activity it
 * holds.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;

final class ModelCloseListener implements View.OnClickListener {
    ModelCloseListener(IntentCarModleActivity modelActivity) {
       this.modelActivity = modelActivity;
    }

    @Override
    public final void onClick(View v) {
        modelActivity.finish();
    }
    
    final IntentCarModleActivity modelActivity;

}
