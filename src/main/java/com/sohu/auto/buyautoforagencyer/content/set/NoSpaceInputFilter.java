/*
 * Input filter that blocks a lone newline or space typed into a field.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.text.InputFilter;
import android.text.Spanned;

final class NoSpaceInputFilter implements InputFilter {

	final AddQuoteModelActivity activity;

	NoSpaceInputFilter(AddQuoteModelActivity activity) {
		this.activity = activity;
	}

	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// The whole inserted text is compared, so pasted text that contains spaces passes through
		// unchanged.
		if (source.toString().equals("\n") || source.toString().equals(" "))
			return "";
		return source;
	}
}
