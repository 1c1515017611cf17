/*
 * Input filter for the contact detail screen that replaces an inserted chunk with an empty string
 * when the chunk is exactly one space or one newline, and lets any other input through unchanged.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.text.InputFilter;
import android.text.Spanned;

final class WhitespaceInputFilter2
  implements InputFilter
{
  final ContactDetailActivity activity;

  WhitespaceInputFilter2(ContactDetailActivity contactdetailactivity)
  {
    this.activity = contactdetailactivity;
  }

  @Override
  public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
  {
    // Drop typed line breaks and spaces
    if (source.toString().equals("\n") || source.toString().equals(" "))
      return "";
    // The check compares the whole inserted chunk, so longer input such as pasted text keeps any
    // spaces or newlines it contains.
    return source;
  }
}
