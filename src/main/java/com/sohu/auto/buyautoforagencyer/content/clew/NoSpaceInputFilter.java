/*
 * Input filter that drops an insertion whose entire text is one newline or one space; any other
 * text passes unchanged.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.text.InputFilter;
import android.text.Spanned;

final class NoSpaceInputFilter implements InputFilter {
	final ClewDetailActivity activity;

	NoSpaceInputFilter(final ClewDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		if (source.toString().equals("\n") || source.toString().equals(" ")) {
			return "";
		}

		return source;
	}
}
