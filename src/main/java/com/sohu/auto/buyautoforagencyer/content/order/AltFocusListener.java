/*
 * Runs the activity's acquisition-tax autofill each time the watched view gains focus. Losing
 * focus does nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.view.View;

final class AltFocusListener implements View.OnFocusChangeListener {

        final OrderImproveActivity activity;

        AltFocusListener(OrderImproveActivity orderImproveActivity) {
            activity = orderImproveActivity;
        }

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                activity.autoFillAcquisitionTax();
            }
        }

    }
