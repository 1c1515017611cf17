/*
 * Forwards a tap on the chat title bar's client button to the chat activity's submitQuote, which
 * does the loading.
 */
package com.sohu.auto.buyautoforagencyer.content.im;

import android.view.View;

final class TitleClientInfoListener
  implements View.OnClickListener
{
  final SendAcceptRecordActivity activity;

  TitleClientInfoListener(SendAcceptRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    // Loads the buyer's details and opens them in ClientInfoActivity.
    this.activity.submitQuote();
  }
}
