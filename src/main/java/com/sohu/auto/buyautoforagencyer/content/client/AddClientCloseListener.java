/*
 * Closes the add-client screen when its close control is clicked, by finishing the activity it was
 * built with.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;

final class AddClientCloseListener implements View.OnClickListener {
    AddClientCloseListener(AddNewClientActivity addClientActivity) {
       this.addClientActivity = addClientActivity;
    }

    @Override
    public final void onClick(View v) {
        addClientActivity.finish();
    }
    
    final AddNewClientActivity addClientActivity;

}
