/*
 * Sends the typed text as a text message when the send button is tapped.
 */
package com.sohu.auto.buyautoforagencyer.content.im;

import android.view.View;

final class SendButtonListener
  implements View.OnClickListener
{
  final SendAcceptRecordActivity activity;

  SendButtonListener(SendAcceptRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    // Blank text is not sent.
    String text = this.activity.sendEditText.getText().toString();
    // Trimming only tests whether the text is blank. The text itself is sent untrimmed.
    if (text.trim().length() > 0)
      this.activity.sendTextMessage(text, null);
  }
}
