/*
 * Empties an insertion only when the whole inserted text is exactly one newline or one space, so
 * pasted text containing spaces passes unchanged.
 */
package com.sohu.auto.buyautoforagencyer.util;

import android.text.InputFilter;
import android.text.Spanned;

final class NewlineSpaceFilter implements InputFilter {

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    if ("\n".contentEquals(source) || " ".contentEquals(source)) {
      return "";
    }

    return source;
  }
}
