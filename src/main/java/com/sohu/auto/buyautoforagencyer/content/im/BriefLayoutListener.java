package com.sohu.auto.buyautoforagencyer.content.im;

import android.view.View;

final class BriefLayoutListener
  implements View.OnClickListener
{
  final SendAcceptRecordActivity activity;

  BriefLayoutListener(SendAcceptRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    // Tapping the brief summary unfolds the quote card.
    this.activity.quoteModelView.expand();
  }
}
