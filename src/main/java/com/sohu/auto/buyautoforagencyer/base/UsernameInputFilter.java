/*
 * Rejects an inserted chunk only when it is exactly one space or one newline.
 */
package com.sohu.auto.buyautoforagencyer.base;

import android.text.InputFilter;
import android.text.Spanned;

final class UsernameInputFilter implements InputFilter
{
	final LoginActivity activity;

	UsernameInputFilter(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
	{
		// Typing " " returns "" and nothing is inserted, but pasting "a b" keeps all three
		// characters.
		if (source.toString().equals("\n") || source.toString().equals(" "))
		{
			return "";
		}
		return source;
	}
}
