/*
 * On save, requires either typed title text or a hint. It computes the price reduction as guide
 * price minus quote price, never below zero, and builds a comma-separated list of selected car
 * style names with the current style first. It then calls submitQuoteInfo. With neither text nor
 * hint, it only shows the toast "请设置标题".
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.text.TextUtils;
import android.view.View;

import com.sohu.auto.buyautoforagencyer.model.QuoteModelDetail;
import com.sohu.auto.buyautoforagencyer.model.SelectableItem;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

final class SetModelTitleSaveClickListener implements View.OnClickListener
{
    /* synthetic */final SetModelTitleActivity activity;

    SetModelTitleSaveClickListener(SetModelTitleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // 保存报价标签
        if (!TextUtils.isEmpty(activity.titleEditText.getText().toString()) || !TextUtils.isEmpty(activity.titleEditText.getHint().toString()))
        {
            float basePrice;
            float priceDifference;
            float totalPrice;
            try
            {
                // Example: quotePrice "18.5" and guidePrice "20" give 20 - 18.5 = 1.5, so
                // reducePrice is "1.5". A guide price at or below the quote price gives "0".
                basePrice = Float.parseFloat(activity.modelDetail.quotePrice);
                totalPrice = 0;
                // An empty guide price leaves totalPrice at 0, so any non-negative quote price
                // gives a reduction of "0".
                if (!TextUtils.isEmpty(activity.guidePrice))
                {
                    totalPrice = Float.parseFloat(activity.guidePrice);
                }
                if (totalPrice > basePrice)
                {
                    priceDifference = totalPrice - basePrice;
                    activity.modelDetail.reducePrice = priceDifference + "";
                }
                else
                {
                    activity.modelDetail.reducePrice = "0";
                }
            }
            catch (NumberFormatException e)
            {
                // An unparsable quote or guide price falls back to a reduction of "0" and the save
                // still goes ahead.
                activity.modelDetail.reducePrice = "0";
                e.printStackTrace();
            }

            // 报价标签的车款选择装载
            activity.modelDetail.carStyleIds = ((SelectableItem) activity.carStyles.get(activity.carStylePosition)).itemName + ",";
            for (int i = 0; i < activity.carStyles.size(); i++)
            {
                if (i != activity.carStylePosition)
                {
                    if (((SelectableItem) activity.carStyles.get(i)).checked)
                    {
                        QuoteModelDetail detail = activity.modelDetail;
                        detail.carStyleIds += ((SelectableItem) activity.carStyles.get(i)).itemName + ",";
                    }
                }
            }
            // Removes the single trailing comma, e.g. "A,B," becomes "A,B". The comma is always
            // there, because every name is appended with one.
            if (activity.modelDetail.carStyleIds.endsWith(","))
            {
                activity.modelDetail.carStyleIds = activity.modelDetail.carStyleIds.substring(0, activity.modelDetail.carStyleIds.length() - 1);
            }
            SetModelTitleActivity.submitQuoteInfo(activity);
        }
        else
        {
            DialogUtils.showToast(activity.context, "请设置标题");
        }
    }
}
