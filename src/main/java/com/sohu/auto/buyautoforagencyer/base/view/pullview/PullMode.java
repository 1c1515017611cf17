package com.sohu.auto.buyautoforagencyer.base.view.pullview;

/**
 * Which edges of a pull view may be pulled.
 */
public enum PullMode {
	/** Pull down at the top to refresh; the default for views that set no mode. */
	PULL_DOWN_TO_REFRESH,
	/** Pull up at the bottom to load more. */
	PULL_UP_TO_REFRESH,
	BOTH
}
