package com.sohu.auto.buyautoforagencyer.content.im;

import android.view.View;

final class EditTextClickListener
  implements View.OnClickListener
{
  final SendAcceptRecordActivity activity;

  EditTextClickListener(SendAcceptRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    // Typing folds the quote card away.
    this.activity.quoteModelView.collapse();
  }
}
