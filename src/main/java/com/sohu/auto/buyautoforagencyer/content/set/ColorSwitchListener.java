/*
 * Checked-change listener on AddQuoteModelActivity that records the state in carDutyFlag and
 * recolors two radio buttons. Checked makes the flag true, with xcRadio white and zhRadio black;
 * unchecked makes the flag false and reverses the colors.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.widget.CompoundButton;

import com.sohu.auto.buyautoforagencyer.R;

/**
 * 切换选中项的文字颜色
 */
final class ColorSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final AddQuoteModelActivity activity;

    ColorSwitchListener(final AddQuoteModelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Each branch sets the flag first and then colors both views, so the two buttons always
        // end up in opposite colors.
        if (isChecked)
        {
            activity.carDutyFlag = true;
            activity.xcRadio.setTextColor(activity.context.getResources().getColor(R.color.white));
            activity.zhRadio.setTextColor(activity.context.getResources().getColor(R.color.black));
        }
        else
        {
            activity.carDutyFlag = false;
            activity.zhRadio.setTextColor(activity.context.getResources().getColor(R.color.white));
            activity.xcRadio.setTextColor(activity.context.getResources().getColor(R.color.black));
        }
    }
}
