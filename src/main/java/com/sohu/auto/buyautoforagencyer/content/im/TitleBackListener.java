/*
 * Handles the chat title bar's back button by ending the activity, which returns to the previous
 * screen.
 */
package com.sohu.auto.buyautoforagencyer.content.im;

import android.view.View;

final class TitleBackListener
  implements View.OnClickListener
{
  final SendAcceptRecordActivity activity;

  TitleBackListener(SendAcceptRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    // Closes the chat without a result.
    this.activity.finish();
  }
}
