/*
 * Submit click handler that builds a clew remark from the add-client activity and passes it
 * straight to saveClient, with no input check first.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;

final class AddClientSubmitListener implements View.OnClickListener {
    AddClientSubmitListener(AddNewClientActivity addClientActivity) {
       this.addClientActivity = addClientActivity;
    }

    @Override
    public final void onClick(View v) {
        // Merging saves the form as it stands.
        addClientActivity.saveClient(addClientActivity.buildClewRemark());
    }

    final AddNewClientActivity addClientActivity;
}
