package com.sohu.auto.buyautoforagencyer.content.im;

import android.view.View;

final class QuoteModelListener
  implements View.OnClickListener
{
  final SendAcceptRecordActivity activity;

  QuoteModelListener(SendAcceptRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    // Loads the quote template for a one-to-one quote.
    this.activity.getQuoteTemplate(v);
  }
}
