package com.sohu.auto.buyautoforagencyer.content.set;

import android.os.Handler;
import android.os.Message;

final class CertificateMessageCallback implements Handler.Callback
{
    final CertificateDetailsActivity activity;

    CertificateMessageCallback(final CertificateDetailsActivity paramCertificateDetailsActivity)
    {
        this.activity = paramCertificateDetailsActivity;
    }

    @Override
    public final boolean handleMessage(Message paramMessage)
    {
        int what = paramMessage.what;
        // No message is handled. Returning false lets the Handler's own handleMessage run.
        return false;
    }
}
