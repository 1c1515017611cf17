/*
 * Switches the chat input from typing to voice recording by hiding the soft keyboard and swapping
 * which input controls are visible.
 */
package com.sohu.auto.buyautoforagencyer.content.im;

import android.view.View;

import com.sohu.auto.buyautoforagencyer.util.AppUtils;

final class VoiceButtonListener
  implements View.OnClickListener
{
  final SendAcceptRecordActivity activity;

  VoiceButtonListener(SendAcceptRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    // Switches to hold-to-talk: the voice button and the text row give way to the keyboard
    // button and the long-press button.
    AppUtils.hideKeyboard(this.activity.context, this.activity.sendEditText);
    // GONE rather than INVISIBLE, so the buttons being shown take the space of the hidden ones.
    this.activity.voiceButton.setVisibility(View.GONE);
    this.activity.sendEditText.setVisibility(View.GONE);
    this.activity.sendButton.setVisibility(View.GONE);
    this.activity.keyboardButton.setVisibility(View.VISIBLE);
    this.activity.longVoiceButton.setVisibility(View.VISIBLE);
  }
}
