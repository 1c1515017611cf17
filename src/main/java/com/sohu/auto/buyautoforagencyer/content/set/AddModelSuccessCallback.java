/*
 * Handles a successful add-model response by posting two messages to the activity's handler: code
 * 0 with the toast text "添加成功", then code 1 with the returned quote id. Both go onto the same
 * queue in order, so code 0 is handled first.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.quote.QuoteIdResponse;

final class AddModelSuccessCallback implements ResponseCallback
{
    /* synthetic */final SetModelTitleActivity activity;

    AddModelSuccessCallback(SetModelTitleActivity activity)
    {
        this.activity = activity;
    }

    public final void onResponse(Response result)
    {
        QuoteIdResponse idResponse = (QuoteIdResponse) result;
        activity.handler.sendMessage(activity.handler.obtainMessage(0, "添加成功"));
        activity.handler.sendMessage(activity.handler.obtainMessage(1, idResponse.quoteId));
    }
}
