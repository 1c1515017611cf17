package com.sohu.auto.buyautoforagencyer.content.im;

import android.view.View;

final class OpenButtonListener
  implements View.OnClickListener
{
  final SendAcceptRecordActivity activity;

  OpenButtonListener(SendAcceptRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    // Toggles the quote card.
    if (this.activity.quoteModelView.expanded)
      this.activity.quoteModelView.collapse();
    else
      this.activity.quoteModelView.expand();
  }
}
