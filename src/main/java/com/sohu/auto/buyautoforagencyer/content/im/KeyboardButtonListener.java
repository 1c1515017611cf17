package com.sohu.auto.buyautoforagencyer.content.im;

import android.view.View;

final class KeyboardButtonListener
  implements View.OnClickListener
{
  final SendAcceptRecordActivity activity;

  KeyboardButtonListener(SendAcceptRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    // Switches back to typing.
    this.activity.keyboardButton.setVisibility(View.GONE);
    this.activity.longVoiceButton.setVisibility(View.GONE);
    this.activity.voiceButton.setVisibility(View.VISIBLE);
    this.activity.sendEditText.setVisibility(View.VISIBLE);
    this.activity.sendButton.setVisibility(View.VISIBLE);
    this.activity.sendEditText.requestFocus();
  }
}
