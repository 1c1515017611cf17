/*
 * Handler callback for CertificateDetailsActivity that reads the message code but handles nothing.
 * Returning false lets the Handler pass every message on to its own handleMessage.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.os.Handler;
import android.os.Message;

final class CertificateMessageCallback implements Handler.Callback
{
    final CertificateDetailsActivity activity;

    CertificateMessageCallback(final CertificateDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg)
    {
        int what = msg.what;
        return false;
    }
}
