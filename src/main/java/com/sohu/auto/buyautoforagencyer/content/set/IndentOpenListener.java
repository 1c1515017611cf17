/*
 * Success callback of an order detail request for IndentListActivity. It picks the details screen
 * from the quote's sysSource and starts that screen with the quote and city info as extras.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Intent;

import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.agency.api.OfferDetailResponse;

final class IndentOpenListener implements ResponseCallback
{
    final IndentListActivity activity;

    IndentOpenListener(final IndentListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Response response)
    {
        // The cast assumes the request that registered this callback returns an
        // OfferDetailResponse; any other type throws ClassCastException.
        OfferDetailResponse offerDetailResponse = (OfferDetailResponse)response;
        Intent intent = new Intent();
        // sysSource "2000" or "2001" opens the bargain details screen. Any other value, including
        // null, opens the standard one.
        if (("2000".equals(offerDetailResponse.quoteInfo.sysSource)) || ("2001".equals(offerDetailResponse.quoteInfo.sysSource)))
            intent.setClass(activity.context, CertificateDetailsBargainActivity.class);
        else
            intent.setClass(activity.context, CertificateDetailsActivity.class);
        // Both extras go into the same intent whichever screen was chosen, so either details
        // screen receives the same two keys.
        intent.putExtra("CertificateDetail", offerDetailResponse.quoteInfo);
        intent.putExtra("userItem", offerDetailResponse.cityInfo);
        activity.startActivity(intent);
    }
}
