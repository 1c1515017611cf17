/*
 * Input filter that drops an insertion consisting of exactly one newline or one space.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.text.InputFilter;
import android.text.Spanned;

final class NoWhitespaceInputFilter implements InputFilter {

	final OneToOneModelActivity activity;

	NoWhitespaceInputFilter(OneToOneModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Only a source equal to one space or one newline is blocked; longer input such as "a b"
		// passes unchanged.
		if (source.toString().equals("\n") || source.toString().equals(" ")) {
			return "";
		}
		return source;
	}

}
