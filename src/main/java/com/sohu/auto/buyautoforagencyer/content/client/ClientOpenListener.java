package com.sohu.auto.buyautoforagencyer.content.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the grouped client list from the contact list's title bar.
 */
public final class ClientOpenListener implements View.OnClickListener {
    public ClientOpenListener(Activity activity) {
       this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, ClientActivity.class));
    }

    final Activity activity;
}
