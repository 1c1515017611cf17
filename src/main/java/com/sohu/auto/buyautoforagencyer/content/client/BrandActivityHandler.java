/*
 * Message callback for the brand picker. Code 3 reloads hot brands into the app and rebinds the
 * list, and code 7 shows the message text as a short toast.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class BrandActivityHandler implements Handler.Callback {
    BrandActivityHandler(IntentCarBrandActivity brandActivity) {
       this.brandActivity = brandActivity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                brandActivity.app.brandData = brandActivity.app.loadHotBrands();
                brandActivity.bindAdapter();
                break;
            case 7:
                Toast.makeText(brandActivity.context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                break;
            default :
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
    }

    final IntentCarBrandActivity brandActivity;
}
