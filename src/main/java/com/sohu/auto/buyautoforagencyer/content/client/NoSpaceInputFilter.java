/*
 * Drops an input chunk only when it is exactly one newline or one space, so pasted text such as "a
 * b" still passes whole.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.text.InputFilter;
import android.text.Spanned;

//	修改客户信息 - 输入过滤器，不能输入回车和空格
final class NoSpaceInputFilter implements InputFilter {
	final ClientDetailActivity activity;

	NoSpaceInputFilter(final ClientDetailActivity target) {
		this.activity = target;
	}

	@Override
	public final CharSequence filter(CharSequence src, int start, int end,
			Spanned dst, int dstart, int dend) {
		if (src.toString().equals("\n") || src.toString().equals(" ")) {
			return "";
		}
		return src;
	}
}
