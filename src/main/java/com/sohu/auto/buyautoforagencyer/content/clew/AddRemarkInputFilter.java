/*
 * Input filter that drops the inserted text when it is exactly one newline or one space. Anything
 * else passes unchanged, including longer pasted text that contains spaces.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入限制 不允许换行符和空格即可
 */
final class AddRemarkInputFilter implements InputFilter {
    final AddRemarkActivity activity;

    AddRemarkInputFilter(AddRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.toString().equals("\n") || source.toString().equals(" ")) {
            source = "";
        }
        return source;
    }
}
