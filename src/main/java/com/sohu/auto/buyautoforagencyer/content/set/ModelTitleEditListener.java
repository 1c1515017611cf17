/*
 * Click listener that opens SetModelTitleActivity with request code 140 to set a new quote title.
 * It passes the quote model, the car styles, the selected style position and the guide price.
 * Nothing happens when buildQuoteModel returns null.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Intent;
import android.view.View;

/**
 * 打开报价标题设置页
 */
final class ModelTitleEditListener implements View.OnClickListener {
    final AddQuoteModelActivity activity;

    ModelTitleEditListener(final AddQuoteModelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        if (activity.buildQuoteModel() != null)
        {
            Intent intent = new Intent(activity, SetModelTitleActivity.class);
            intent.putExtra("isModify", false);
            // buildQuoteModel runs a second time here, and it is this second result that is sent.
            intent.putExtra("modelDetail", activity.buildQuoteModel());
            intent.putExtra("mCarStyles", activity.carStyles);
            intent.putExtra("carStylePosition", activity.carStylePosition);
            intent.putExtra("guidePrice", activity.guidePrice);
            activity.startActivityForResult(intent, 140);
        }
    }
}
