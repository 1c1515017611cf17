/*
 * Success callback for saving a quote title in BatchTitleConfirmActivity. It copies a non-empty
 * quoteId from the response into carModel, keeping the old id when the new one is null or empty.
 * It then posts message 0 to the activity's handler.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.text.TextUtils;

import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.quote.QuoteIdResponse;

final class TitleSaveCallback implements ResponseCallback
{
    final BatchTitleConfirmActivity activity;

    TitleSaveCallback(final BatchTitleConfirmActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Response response)
    {
        QuoteIdResponse quoteIdResponse = (QuoteIdResponse)response;
        if (!TextUtils.isEmpty(quoteIdResponse.quoteId))
            activity.carModel.quoteId = quoteIdResponse.quoteId;
        activity.handler.sendEmptyMessage(0);
    }
}
