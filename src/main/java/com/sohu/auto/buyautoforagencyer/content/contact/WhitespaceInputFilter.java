/*
 * Input filter that drops an insertion made of exactly one newline or one space. Longer text
 * passes unchanged, including pasted text that contains spaces.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.text.InputFilter;
import android.text.Spanned;

final class WhitespaceInputFilter implements InputFilter {
	final ContactDetailEditActivity contactDetailEditActivity;

	WhitespaceInputFilter(ContactDetailEditActivity activity) {
		contactDetailEditActivity = activity;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		if (source.toString().equals("\n") || source.toString().equals(" ")) {
			// Returning an empty string replaces the inserted text with nothing; returning source
			// keeps it as typed.
			return "";
		}
		return source;
	}
}
