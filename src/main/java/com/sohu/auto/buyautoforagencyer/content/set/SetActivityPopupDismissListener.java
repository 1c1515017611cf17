/*
 * When the popup window closes, makes SetActivity's backgroundImage INVISIBLE, so it is no longer
 * drawn but still keeps its layout space.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;
import android.widget.PopupWindow;

final class SetActivityPopupDismissListener implements PopupWindow.OnDismissListener
{
    /* synthetic */final SetActivity activity;

    SetActivityPopupDismissListener(SetActivity activity)
    {
        this.activity = activity;
    }

    public final void onDismiss()
    {
        activity.backgroundImage.setVisibility(View.INVISIBLE);// 隐藏背景图片
    }
}
