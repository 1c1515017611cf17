/*
 * Save click handler for the add-client form. It logs an analytics event, and only if the
 * activity's input check passes does it ask the activity to check the client by the current user
 * id and the typed phone.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class AddClientSaveListener implements View.OnClickListener {
    AddClientSaveListener(AddNewClientActivity addClientActivity) {
       this.addClientActivity = addClientActivity;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(addClientActivity.context, "B_AddCust_AddDone", "button");
        
        if (addClientActivity.checkInput()) {
            addClientActivity.checkClient(addClientActivity.app.manId, addClientActivity.phoneInput
                    .getText().toString());
        }
    }
    
    final AddNewClientActivity addClientActivity;
}
