/*
 * Input filter that drops an insertion only when it is exactly one space or one newline; any other
 * source is returned unchanged, so pasted text such as "a b" still gets through.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 禁止输入空格和换行的过滤器
 *
 */
final class NoSpaceInputFilter implements InputFilter {
  
  /**所属Activity*/
  final OrderImproveActivity activity;
  
  NoSpaceInputFilter(OrderImproveActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public CharSequence filter(CharSequence source, int start, int end,
      Spanned dest, int dstart, int dend) {
    if (source.toString().equals("\n") || source.toString().equals(" ")) {  
      return "";  
    }
    return source;  
  }
  
}
