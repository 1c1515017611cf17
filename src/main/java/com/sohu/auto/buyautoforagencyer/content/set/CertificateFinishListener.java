/*
 * Click listener that finishes CertificateDetailsActivity; it stores the activity given at
 * construction and calls finish on it for each click.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

/**
 * certificate details activity finish listener
 */
final class CertificateFinishListener implements View.OnClickListener
{
    final CertificateDetailsActivity activity;

    CertificateFinishListener(final CertificateDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
