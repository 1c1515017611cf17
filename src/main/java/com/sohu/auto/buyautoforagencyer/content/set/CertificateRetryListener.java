package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

/**
 * certificate details activity retry listener
 */
final class CertificateRetryListener
    implements View.OnClickListener
{
    final CertificateDetailsActivity activity;

    CertificateRetryListener(final CertificateDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // Shows the buyer's purchase intent. This listener keeps no state of its own.
        CertificateDetailsActivity.showUserInfoPopup(activity);
    }
}
