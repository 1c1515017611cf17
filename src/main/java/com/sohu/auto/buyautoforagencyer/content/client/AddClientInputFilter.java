/*
 * Input filter that rejects an edit whose inserted text is exactly one newline or one space, by
 * returning an empty string; longer text such as a pasted "a b" passes unchanged.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.text.InputFilter;
import android.text.Spanned;

final class AddClientInputFilter implements InputFilter{
    AddClientInputFilter(AddNewClientActivity addClientActivity) {
       this.addClientActivity = addClientActivity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest,
            int dstart, int dend) {
        return source.toString().equals("\n") || source.toString().equals(" ") ? "" : source;
    }

    final AddNewClientActivity addClientActivity;

}
