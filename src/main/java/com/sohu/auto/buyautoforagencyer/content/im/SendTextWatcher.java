/*
 * Keeps the chat's send button enabled only while the input holds non-blank text, rechecking on
 * every edit. The other two callbacks do nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.im;

import android.text.Editable;
import android.text.TextWatcher;

final class SendTextWatcher
  implements TextWatcher
{
  final SendAcceptRecordActivity activity;

  SendTextWatcher(SendAcceptRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable s)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  /**
   * s is the whole text after the change, not just the edited part.
   */
  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // Blank text cannot be sent.
    this.activity.sendButton.setEnabled(s.toString().trim().length() > 0);
  }
}
