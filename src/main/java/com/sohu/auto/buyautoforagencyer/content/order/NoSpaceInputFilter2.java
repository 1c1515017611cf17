/*
 * Input filter that rejects an insertion only when the whole inserted text is exactly one newline
 * or one space. Pasted text such as "a b", or two spaces, passes unchanged, because returning
 * source keeps it.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤换行和空格
 */
final class NoSpaceInputFilter2 implements InputFilter {
	final FeedbackActivity activity;

	// 构造函数
	NoSpaceInputFilter2(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String input = source.toString();
		if (input.equals("\n")||input.equals(" ")) {
			return "";
		}
		return source;
	}
}
