package com.sohu.auto.buyautoforagencyer.content.view;

/**
 * Callback that reports whether something was shown (true) or hidden (false).
 */
public interface OnVisibilityChangeListener {
	void onVisibilityChanged(boolean whetherShow);
}
