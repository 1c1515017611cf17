/*
 * Handles the reply to the chat screen's client-detail request by opening ClientInfoActivity with
 * the returned client detail.
 */
package com.sohu.auto.buyautoforagencyer.content.im;

import android.content.Intent;

import com.sohu.auto.buyautoforagencyer.client.ClientCityResponse;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;

/**
 * Shows the buyer's details returned for this conversation.
 */
final class SendQuoteCallback
  implements ResponseCallback
{
  final SendAcceptRecordActivity activity;

  SendQuoteCallback(SendAcceptRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResponse(Response response)
  {
    ClientCityResponse resp = (ClientCityResponse)response;
    Intent intent = new Intent(this.activity, ClientInfoActivity.class);
    // The detail goes under the "clientinfo" key, so the opened screen must read it by that name.
    intent.putExtra("clientinfo", resp.clientDetail);
    this.activity.startActivity(intent);
  }
}
