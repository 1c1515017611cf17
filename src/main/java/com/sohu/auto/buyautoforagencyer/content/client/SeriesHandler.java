/*
 * Message callback for the series screen that shows message 0's text as a short toast and ignores
 * other codes.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SeriesHandler implements Handler.Callback {
    SeriesHandler(IntentCarSeriesActivity seriesActivity) {
       this.seriesActivity = seriesActivity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(seriesActivity.context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                break;
            default :
                break;
        }
        // Returning false lets the Handler's own handleMessage run too.
        return false;
    }

    final IntentCarSeriesActivity seriesActivity;
}
