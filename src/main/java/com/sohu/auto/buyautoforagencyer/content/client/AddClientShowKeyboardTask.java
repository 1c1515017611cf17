/*
 * Timer task that opens the soft keyboard for the name field of the add-client screen.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class AddClientShowKeyboardTask extends TimerTask {
    AddClientShowKeyboardTask(AddNewClientActivity addClientActivity) {
       this.addClientActivity = addClientActivity;
    }

    @Override
    public final void run() {
        // The input service is fetched from the field's own context when the task runs, so
        // nameInput must already be assigned by then.
        InputMethodManager imm = (InputMethodManager) addClientActivity.nameInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(addClientActivity.nameInput, 0);
    }
    
    final AddNewClientActivity addClientActivity;
}
