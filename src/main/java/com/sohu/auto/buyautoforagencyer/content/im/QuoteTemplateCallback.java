package com.sohu.auto.buyautoforagencyer.content.im;

import android.content.Intent;

import com.sohu.auto.buyautoforagencyer.agency.api.QuoteDetailResponse;
import com.sohu.auto.buyautoforagencyer.content.message.OneToOneModelActivity;
import com.sohu.auto.buyautoforagencyer.model.CarLeadItem;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;

/**
 * Opens the one-to-one quote form filled from the template. Request 1 reloads the chat when the
 * quote was sent.
 */
final class QuoteTemplateCallback
  implements ResponseCallback
{
  final SendAcceptRecordActivity activity;

  QuoteTemplateCallback(SendAcceptRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResponse(Response response)
  {
    QuoteDetailResponse resp = (QuoteDetailResponse)response;
    // The quote message to be saved once the server has taken the quote; it belongs to this
    // conversation.
    CarLeadItem message = new CarLeadItem();
    message.pid = this.activity.cutPriceObject.pid;
    message.userId = this.activity.cutPriceObject.userId;
    message.manId = this.activity.cutPriceObject.manId;
    message.content = "";
    Intent intent = new Intent(this.activity, OneToOneModelActivity.class);
    intent.putExtra("modelDetail", resp.quote);
    intent.putExtra("orderId", this.activity.cutPriceObject.pid);
    intent.putExtra("CutPriceMessage", message);
    intent.putExtra("CutPriceObject", this.activity.cutPriceObject);
    this.activity.startActivityForResult(intent, 1);
  }
}
