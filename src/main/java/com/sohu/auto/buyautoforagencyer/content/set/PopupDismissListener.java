/*
 * Dismiss listener for a popup on CertificateDetailsActivity. When the popup closes, it makes
 * agencyCheckBackground invisible, which hides it but keeps its layout space.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener
{
    final CertificateDetailsActivity activity;

    PopupDismissListener(final CertificateDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss()
    {
        activity.agencyCheckBackground.setVisibility(View.INVISIBLE);
    }
}
