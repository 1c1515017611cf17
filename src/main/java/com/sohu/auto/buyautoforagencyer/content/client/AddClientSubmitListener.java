package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;

final class AddClientSubmitListener implements View.OnClickListener {
    AddClientSubmitListener(AddNewClientActivity addClientActivity) {
       this.addClientActivity = addClientActivity;
    }

    @Override
    public final void onClick(View v) {
        // validatePhone() runs first, and its result is passed to sendClewRequest as it is.
        addClientActivity.sendClewRequest(addClientActivity.validatePhone());
    }

    final AddNewClientActivity addClientActivity;
}
