/*
 * Click listener that closes CertificateDetailsBargainActivity through finish; the activity is
 * passed to the constructor and kept in a field for use on each click.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

/**
 * certificate bargain details activity finish listener
 */
final class BargainFinishListener implements View.OnClickListener
{
    final CertificateDetailsBargainActivity activity;

    BargainFinishListener(final CertificateDetailsBargainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
